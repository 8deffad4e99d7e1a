/*
 * Describes one entry of an adjust menu in an Epoxy list and moves its four attributes onto an
 * AdjustMenuItemView. Each fluent setter calls onMutation before writing and returns the model for
 * chaining. Only title is tracked in assignedAttributes, and it must be set before c, which calls
 * d and then throws if the title is missing. The view is built in code by h and filled by e. When
 * a previous model is given, f fills it instead and writes only the attributes that differ; a then
 * copies what the view holds into its binding.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import android.view.View;
import android.view.ViewGroup;

import app.settings.AdjustItemHolder;
import app.editor.ClickDispatcher;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.epoxy.ShortNamedEpoxyModel;

import java.util.BitSet;


public final class AdjustItemViewModel extends ShortNamedEpoxyModel {
    public String title;
    /**
     * Only bit 0 is used, for title; icon, itemSelected and clickListener have defaults and are
     * not tracked.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    public int icon = 0;
    public boolean itemSelected = false;
    public ClickDispatcher clickListener = null;

    public AdjustItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdjustItemViewModel title(String title) {
        assignedAttributes.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public AdjustItemViewModel icon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public AdjustItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public AdjustItemViewModel clickListener(ClickDispatcher clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final void c(EpoxyController modelCollector) {
        // The title check comes after d, so d still runs for a model that then fails the check.
        d(modelCollector);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final int i() {
        // Throws on every call, because h builds the view in code rather than from a layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View h(ViewGroup parent) {
        AdjustMenuItemView adjustMenuItemView = new AdjustMenuItemView(parent.getContext());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the item takes its content's size in both
        // directions.
        adjustMenuItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustMenuItemView;
    }

    @Override
    public final void e(Object obj) {
        AdjustMenuItemView adjustMenuItemView = (AdjustMenuItemView) obj;
        adjustMenuItemView.setIcon(this.icon);
        adjustMenuItemView.setClickListener(this.clickListener);
        adjustMenuItemView.setItemSelected(this.itemSelected);
        adjustMenuItemView.setTitle(this.title);
    }

    @Override
    public final void f(Object obj, EpoxyModel previousModel) {
        AdjustMenuItemView adjustMenuItemView = (AdjustMenuItemView) obj;
        // A previous model of another type gives nothing to compare against, so all four
        // attributes are written, as in e.
        if (!(previousModel instanceof AdjustItemViewModel)) {
            adjustMenuItemView.setIcon(this.icon);
            adjustMenuItemView.setClickListener(this.clickListener);
            adjustMenuItemView.setItemSelected(this.itemSelected);
            adjustMenuItemView.setTitle(this.title);
            return;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) previousModel;
        if (this.icon != adjustItemViewModel.icon) {
            adjustMenuItemView.setIcon(this.icon);
        }
        // Listeners are compared only as present or absent, so changing from one non-null listener
        // to another does not call setClickListener here.
        if ((this.clickListener == null) != (adjustItemViewModel.clickListener == null)) {
            adjustMenuItemView.setClickListener(this.clickListener);
        }
        if (this.itemSelected != adjustItemViewModel.itemSelected) {
            adjustMenuItemView.setItemSelected(this.itemSelected);
        }
        String str = this.title;
        String str2 = adjustItemViewModel.title;
        // Null-safe comparison: equal strings, or two nulls, return early. Any other case writes
        // the new title, including a change to null.
        if (str != null) {
            if (str.equals(str2)) {
                return;
            }
        } else if (str2 == null) {
            return;
        }
        adjustMenuItemView.setTitle(this.title);
    }

    /**
     * Clears only the click listener on the view; icon, title and selection stay as they were last
     * bound.
     */
    @Override
    public final void t(Object obj) {
        ((AdjustMenuItemView) obj).setClickListener(null);
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final int j(int i) {
        return i;
    }

    @Override
    public final EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public final void b(int i, Object obj) {
        AdjustMenuItemView adjustMenuItemView = (AdjustMenuItemView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int i, Object obj) {
        AdjustMenuItemView adjustMenuItemView = (AdjustMenuItemView) obj;
        u(i, "The model was changed during the bind call.");
        // Reads back the icon that e or f stored on the view. The default 0 is skipped, which
        // leaves the ImageView showing whatever image it already had.
        int iconRes = adjustMenuItemView.getIcon();
        // Only positive values are valid drawable resources
        Integer num = iconRes > 0 ? Integer.valueOf(iconRes) : null;
        AdjustItemHolder adjustItemHolder = adjustMenuItemView.getBinding();
        if (num != null) {
            adjustItemHolder.iconView.setImageResource(num.intValue());
        }
        boolean selected = adjustMenuItemView.getItemSelected();
        // The same flag goes to both the root and the icon, so both reflect the selected state.
        adjustItemHolder.root.setSelected(selected);
        adjustItemHolder.iconView.setSelected(selected);
        // Set on the root row; a null listener clears any listener that was set there before.
        adjustItemHolder.root.setOnClickListener(adjustMenuItemView.getClickListener());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdjustItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) o;
        adjustItemViewModel.getClass();
        String str = this.title;
        String str2 = adjustItemViewModel.title;
        if (str == null ? str2 != null : !str.equals(str2)) {
            return false;
        }
        // Listener equality is by presence only, matching f and hashCode, so two models that
        // differ only in which non-null listener they hold compare equal.
        return this.icon == adjustItemViewModel.icon && this.itemSelected == adjustItemViewModel.itemSelected && (this.clickListener == null) == (adjustItemViewModel.clickListener == null);
    }

    @Override
    public final int hashCode() {
        // Example with super.hashCode() returning 0, a null title, icon 5, selected, and a
        // listener set: ((0 * 31 + 5) * 31 + 1) * 31 + 1 = 4837.
        int hashCode = super.hashCode() * 28629151;
        String str = this.title;
        return (((hashCode + (str != null ? str.hashCode() : 0)) * 31 + this.icon) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Prints the listener through its own toString, although equality uses only whether it is
        // present; the superclass text is appended at the end.
        StringBuilder sb = new StringBuilder("AdjustItemViewModel_{title_String=");
        sb.append(this.title);
        sb.append(", icon_Int=");
        sb.append(this.icon);
        sb.append(", itemSelected_Boolean=");
        sb.append(this.itemSelected);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
