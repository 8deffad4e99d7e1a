/*
 * Epoxy model for one CropItemView tile, holding a title, an icon resource, a selected flag and a
 * click handler. Each setter calls onMutation before writing, and addTo rejects a model whose
 * title was never set. bind pushes the fields into the view. handlePostBind then copies the view's
 * stored values into its binding's icon, title and container. equals, hashCode and the diffing
 * bind treat the listener only as present or absent.
 */
package ixvelio.app.remove.screen.crop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import app.editor.ClickDispatcher;

import th.BlurBgViewBinding;

public final class CropItemModel extends EpoxyModel<CropItemView> implements GeneratedModel<CropItemView> {


  /**
   * One bit per settable attribute. Only bit 0 (title) is checked, in addTo.
   */
  public final BitSet setFlags = new BitSet(4);

  /**
   * Required: addTo fails unless title() was called, even with null.
   */
  public String title;


  /**
   * Drawable resource id. The default 0, or any value below it, draws no icon.
   */
  public int icon;
  public boolean itemSelected;


  /**
   * Compared only by null-ness, so two different non-null handlers count as equal.
   */
  public ClickDispatcher clickListener;


  public CropItemModel() {
    this.icon = 0;
    this.itemSelected = false;

    this.clickListener = null;
  }



  /** The model's id, from the tile's name. */
  public CropItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  public CropItemModel title(String title) {
    setFlags.set(0);
    // onMutation runs before the write so Epoxy can refuse a change to a model already added to a
    // controller.
    onMutation();
    this.title = title;
    return this;
  }

  public CropItemModel icon(int icon) {
    onMutation();
    this.icon = icon;
    return this;
  }

  public CropItemModel itemSelected(boolean itemSelected) {
    onMutation();
    this.itemSelected = itemSelected;
    return this;
  }

  public CropItemModel clickListener(ClickDispatcher clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(CropItemView object, int position) {
    CropItemView boundObject = object;

    // Fails when the model's state differs from what was recorded at add time, i.e. it was changed
    // mid-bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    int iconRes = boundObject.icon;
    // Non-positive icon ids mean no icon.
    Number iconTmp = iconRes;
    if (iconRes <= 0) {
      // With no icon, setImageResource is skipped and the image view keeps whatever it showed
      // before.
      iconTmp = null;
    }
    BlurBgViewBinding binding = boundObject.binding;
    if (iconTmp != null) {
      ((AppCompatImageView) binding.iconView).setImageResource(iconTmp.intValue());
    }
    ((TextView) binding.titleView).setText(boundObject.getTitle());
    boolean selected = boundObject.itemSelected;
    View container = (ConstraintLayout) binding.container;
    container.setSelected(selected);
    // The listener goes on the container, so a tap anywhere on the tile triggers it.
    container.setOnClickListener(boundObject.clickListener);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CropItemView object, int position) {
    CropItemView boundObject = object;

    // Catches changes made after the model was added but before this bind started.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController eventHandler) {
    super.addTo(eventHandler);
    // Records the model's state so the two validate calls can detect later changes.
    addWithDebugValidation(eventHandler);
    // title(null) still sets bit 0, so only a tile with no title() call at all fails here.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void bind(CropItemView object) {
    CropItemView object1 = object;
    // Full bind that sets every attribute, for views with no previous model to diff against.
    object1.setIcon(icon);
    object1.setClickListener(clickListener);
    object1.setItemSelected(itemSelected);
    object1.setTitle(title);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CropItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    CropItemModel that = (CropItemModel) o;

    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (icon != that.icon) {
      return false;
    }
    if (itemSelected != that.itemSelected) {
      return false;
    }

    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(CropItemView object, EpoxyModel<?> previouslyBoundModel) {
    CropItemView object1 = object;
    // A previous model of another type gives nothing to diff against, so every attribute is set.
    if (!(previouslyBoundModel instanceof CropItemModel)) {
      object1.setIcon(icon);
      object1.setClickListener(clickListener);
      object1.setItemSelected(itemSelected);
      object1.setTitle(title);
      return;
    }

    CropItemModel that = (CropItemModel) previouslyBoundModel;

    // Only changed attributes reach the view, e.g. toggling itemSelected alone calls just
    // setItemSelected.
    if (icon != that.icon) {
      object1.setIcon(icon);
    }
    // Replacing one non-null listener with another non-null one leaves the view's old listener in
    // place.
    if ((clickListener == null) != (that.clickListener == null)) {
      object1.setClickListener(clickListener);
    }
    if (itemSelected != that.itemSelected) {
      object1.setItemSelected(itemSelected);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object1.setTitle(title);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    CropItemView v = new CropItemView(parent.getContext());
    // -2 is WRAP_CONTENT for both width and height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return v;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Uses the same fields as equals, so equal models hash alike.
    result = result + (title != null ? title.hashCode() : 0);
    result = 31 * result + icon;
    result = 31 * result + (itemSelected ? 1 : 0);

    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
        + "programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes each tile span a whole row in a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final CropItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(CropItemView object) {
    CropItemView object1 = object;

    // Clearing the listener keeps a recycled view from calling an old handler.
    object1.setClickListener(null);
  }

  @Override
  public final String toString() {
    return "CropItemViewModel_{"
        +"title_String="+ title
        +", icon_Int="+icon
        +", itemSelected_Boolean="+itemSelected
        +", clickListener_OnClickListener="+clickListener
        +"}"
        + super.toString();
  }


}
