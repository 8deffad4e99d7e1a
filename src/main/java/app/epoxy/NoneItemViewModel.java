/*
 * Builds a selectable list entry that has no clothing item, as a NoneItemView created in code. It
 * works like the cloth model but holds only two values. The fluent setters store the selected flag
 * and the click listener after calling onMutation, and e or f push them onto the view. a then
 * reads them back from the view to set the root's selected state and click handler. In equals,
 * hashCode and f, the listener counts only as null or non-null.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class NoneItemViewModel
        extends ShortNamedEpoxyModel {
    public View.OnClickListener clickListener;

    public boolean itemSelected;

    public NoneItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public NoneItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public NoneItemViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void a(int i, Object obj) {
        NoneItemView view = (NoneItemView)((NoneItemView)obj);
        u(i, "The model was changed during the bind call.");
        // Both values come from the view's fields, which e or f set before this runs.
        view.binding.root.setSelected(view.itemSelected);
        view.binding.root.setOnClickListener(view.clickListener);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void b(int i, Object obj) {
        NoneItemView view = (NoneItemView)((NoneItemView)obj);
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        d(epoxyController);
    }

    @Override
    public final void e(Object obj) {
        NoneItemView noneItemView = (NoneItemView)((NoneItemView)obj);
        // No comparison happens here; f falls back to the same two calls when the previous model
        // is of another type.
        noneItemView.setClickListener(this.clickListener);
        noneItemView.setItemSelected(this.itemSelected);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoneItemViewModel)) {
            return false;
        }
        // Base-class fields such as the id are checked before this model's two values.
        if (!super.equals(obj)) {
            return false;
        }
        NoneItemViewModel noneItemViewModel =
                (NoneItemViewModel)((NoneItemViewModel)obj);
        noneItemViewModel.getClass();
        if (this.itemSelected != noneItemViewModel.itemSelected) {
            return false;
        }
        // Two models with different non-null listeners compare equal, which matches hashCode and
        // the diff in f.
        return (this.clickListener == null) == (noneItemViewModel.clickListener
                == null);
    }

    @Override
    public final void f(Object obj, EpoxyModel previousModel) {
        NoneItemView noneItemView = (NoneItemView)((NoneItemView)obj);
        if (!(previousModel instanceof NoneItemViewModel)) {
            noneItemView.setClickListener(this.clickListener);
            noneItemView.setItemSelected(this.itemSelected);
            return;
        }
        NoneItemViewModel noneItemViewModel =
                (NoneItemViewModel)((NoneItemViewModel)previousModel);
        // Only a change between null and non-null replaces the listener; one non-null listener is
        // not swapped for another.
        if ((this.clickListener == null) != (noneItemViewModel.clickListener
                == null)) {
            noneItemView.setClickListener(this.clickListener);
        }
        boolean z = this.itemSelected;
        if (z != noneItemViewModel.itemSelected) {
            noneItemView.setItemSelected(z);
        }
    }

    @Override
    public final View h(ViewGroup viewGroup) {
        NoneItemView noneItemView = new NoneItemView(viewGroup.getContext());
        // -2 means WRAP_CONTENT for both width and height.
        noneItemView.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-2, -2));
        return noneItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Example: with a base hash of 0, selected false and a listener set, the result is (0 + 0)
        // * 31 + 1 = 1.
        return (((super.hashCode() * 28629151) + (this.itemSelected ? 1 : 0))
                * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int i() {
        // The view is made in h, so there is no layout resource to return.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int j(int i) {
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int k() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel l(long j) {
        super.l(j);
        return this;
    }

    /**
     * Drops the listener from the view so the released view no longer holds it.
     */
    @Override
    public final void t(Object obj) {
        ((NoneItemView)((NoneItemView)obj)).setClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "NoneItemViewModel_{itemSelected_Boolean=" + this.itemSelected
                + ", clickListener_OnClickListener=" + this.clickListener + "}"
                + super.toString();
    }
}
