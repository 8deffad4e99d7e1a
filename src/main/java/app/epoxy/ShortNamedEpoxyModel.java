package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Base of the generated-style Epoxy models that keep Epoxy's members under short names: a is the
 * post-bind, b the pre-bind, c the add to a controller (after the model is added), e and f the
 * binds, h the view, i the layout, j the span size, k the view type, l the id and t the unbind;
 * d and u are Epoxy's debug checks. Epoxy's own calls reach them here.
 */
public abstract class ShortNamedEpoxyModel<T> extends EpoxyModel<T> implements GeneratedModel<T> {
    public abstract void a(int position, Object view);

    public abstract void b(int position, Object view);

    public abstract void c(EpoxyController controller);

    public abstract void e(Object view);

    public abstract void f(Object view, EpoxyModel previousModel);

    public abstract View h(ViewGroup parent);

    public abstract int i();

    public abstract int j(int totalSpanCount);

    public abstract int k();

    public abstract void t(Object view);

    public EpoxyModel l(long id) {
        return super.id(id);
    }

    protected final void d(EpoxyController controller) {
        addWithDebugValidation(controller);
    }

    protected final void u(int position, String message) {
        validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void handlePostBind(T view, int position) {
        a(position, view);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, T view, int position) {
        b(position, view);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        c(controller);
    }

    @Override
    public final void bind(T view) {
        e(view);
    }

    @Override
    public final void bind(T view, EpoxyModel<?> previouslyBoundModel) {
        f(view, previouslyBoundModel);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        return h(parent);
    }

    @Override
    protected final int getDefaultLayout() {
        return i();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return j(totalSpanCount);
    }

    @Override
    protected final int getViewType() {
        return k();
    }

    @Override
    public final EpoxyModel<T> id(long id) {
        l(id);
        return this;
    }

    @Override
    public final void unbind(T view) {
        t(view);
    }
}
