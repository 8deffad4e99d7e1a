/*
 * Epoxy model for one AdjustItemView, holding a title, an icon, a selected flag, a green dot flag
 * and a click listener. It also has a value that is always 0. Setters call onMutation before
 * writing, and addTo rejects a model with no title. bind goes through applyState, or with a
 * previous AdjustItemModel pushes only the attributes that differ. handlePostBind then renders the
 * view's stored values into its binding: icon image and tint, title, selection, click listener and
 * green dot. The listener counts only as present or absent in equals, hashCode and diffing.
 */
package ixvelio.app.remove.screen.editor.adjustment;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.R;

import app.settings.AdjustItemBinding;

public final class AdjustItemModel extends EpoxyModel<AdjustItemView> implements GeneratedModel<AdjustItemView> {




    /**
     * Six flags, but only bit 0 (title) is checked, in addTo.
     */
    public final BitSet setFlags = new BitSet(6);
    /**
     * Required: addTo fails unless title() was called, even with null.
     */
    public String title;
    /**
     * Drawable resource id. 0, the default, or any value below it leaves the icon image unset.
     */
    public int icon;
    public boolean itemSelected;

    /**
     * Shown on the binding's greenDot as VISIBLE when true and GONE when false.
     */
    public boolean greenDotVisible;

    /**
     * Compared only by null-ness, so swapping one non-null handler for another is not seen as a
     * change.
     */
    public View.OnClickListener clickListener;



    public AdjustItemModel() {
        this.icon = 0;
        this.itemSelected = false;
        this.greenDotVisible = false;
        this.clickListener = null;
    }


    /** The model's id, from the item's id. */
    public AdjustItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AdjustItemModel title(String title) {
        // Marks title as given. Bit 0 is the only flag addTo reads.
        setFlags.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public AdjustItemModel icon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public AdjustItemModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public AdjustItemModel greenDotVisible(boolean greenDotVisible) {
        // onMutation precedes each write so Epoxy can reject changes to a model already added.
        onMutation();
        this.greenDotVisible = greenDotVisible;
        return this;
    }

    public AdjustItemModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void handlePostBind(AdjustItemView object, int position) {
        AdjustItemView boundObject = object;

        // Fails if the model changed during bind, compared with the state recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        int iconRes = boundObject.getIcon();
        // Non-positive icon ids mean no icon.
        Number iconTmp = iconRes;
        if (iconRes <= 0) {
            iconTmp = null;
        }
        AdjustItemBinding binding = boundObject.getBinding();
        if (iconTmp != null) {
            // Skipped for no icon, so the image view keeps its earlier image.
            binding.iconView.setImageResource(iconTmp.intValue());
        }
        binding.titleView.setText(boundObject.getTitle());
        boolean selected = boundObject.getItemSelected();
        View container = binding.container;
        container.setSelected(selected);
        // The container gets the listener, so a tap anywhere on the item triggers it.
        container.setOnClickListener(boundObject.getClickListener());
        // Selected items tint the icon blue_500 and others ink_500. The tint is applied even when
        // no image was set.
        int colorRes = boundObject.getItemSelected() ? R.color.blue_500 : R.color.ink_500;
        int color = ContextCompat.getColor(boundObject.getContext(), colorRes);
        binding.iconView.setColorFilter(color);
        binding.greenDot.setVisibility(boundObject.getGreenDotVisible() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AdjustItemView object, int position) {
        // Detects changes made between adding the model and starting this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void addTo(EpoxyController eventHandler) {
        super.addTo(eventHandler);
        // Records the model's state for the later validate calls.
        addWithDebugValidation(eventHandler);
        // title(null) still sets bit 0, so only an item with no title() call fails.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(AdjustItemView object) {
        // Full bind goes through applyState, which is shared with the other bind when the previous
        // model is of another type.
        applyState(object);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdjustItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AdjustItemModel that = (AdjustItemModel) o;

        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }

        if (icon != that.icon) {
            return false;
        }

        if (itemSelected != that.itemSelected) {
            return false;
        }
        // The value is always 0.0F.
        if (Float.compare(0.0F, 0.0F) != 0) {
            return false;
        }
        if (greenDotVisible != that.greenDotVisible) {
            return false;
        }
        // Only presence matters, matching hashCode and the diffing bind.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(AdjustItemView object, EpoxyModel<?> previouslyBoundModel) {
        AdjustItemView object1 = object;
        if (!(previouslyBoundModel instanceof AdjustItemModel)) {
            // A previous model of another type gives nothing to compare, so all attributes are
            // set.
            applyState(object1);

            return;
        }

        AdjustItemModel that = (AdjustItemModel) previouslyBoundModel;

        // Each attribute reaches the view only if it differs from the previous model, e.g.
        // toggling greenDotVisible alone calls just setGreenDotVisible.
        if (icon != that.icon) {
            object1.setIcon(icon);
        }

        if ((clickListener == null) != (that.clickListener == null)) {
            // A new non-null listener replacing another non-null one is not pushed to the view.
            object1.setClickListener(clickListener);
        }

        if (itemSelected != that.itemSelected) {
            object1.setItemSelected(itemSelected);
        }

        if (Float.compare(0.0F, 0.0F) != 0) {
            object1.setValue(0.0F);
        }

        if (title != null ? !title.equals(that.title) : that.title != null) {
            object1.setTitle(title);
        }

        if (greenDotVisible != that.greenDotVisible) {
            object1.setGreenDotVisible(greenDotVisible);
        }

    }

    @Override
    public View buildView(ViewGroup parent) {
        AdjustItemView v = new AdjustItemView(parent.getContext());
        // -2 is WRAP_CONTENT for width and height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return v;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Built from the same fields equals compares, so equal models hash alike.
        result = result + (title != null ? title.hashCode() : 0);
        result = 31 * result + icon;
        result = 31 * result + (itemSelected ? 1 : 0);
        // The value is always 0.0F and adds nothing.
        result = 31 * result;
        result = 31 * result + (greenDotVisible ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created "
                + "programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the item span a whole grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final AdjustItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(AdjustItemView object) {
        AdjustItemView object1 = object;


        // Clearing the listener keeps a recycled view from invoking an old handler.
        object1.setClickListener(null);
    }

    @Override
    public final String toString() {
        // value_Float always prints the fixed 0.0.
        return "AdjustItemViewModel_{"
                + "title_String=" + title
                + ", icon_Int=" + icon  + ", itemSelected_Boolean=" + itemSelected
                + ", value_Float=" + 0.0 + ", greenDotVisible_Boolean=" + greenDotVisible
                + ", clickListener_OnClickListener=" + clickListener
                + "}"
                + super.toString();
    }

    /**
     * Sets all six view attributes, with value fixed at 0. bind(object) always uses this, and the
     * diffing bind uses it when the previous model is not an AdjustItemModel.
     */
    public final void applyState(AdjustItemView object) {
        object.setIcon(icon);
        object.setClickListener(clickListener);
        object.setItemSelected(itemSelected);
        object.setValue(0f);
        object.setTitle(title);
        object.setGreenDotVisible(greenDotVisible);
    }
}
