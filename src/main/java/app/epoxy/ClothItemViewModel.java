/*
 * Builds the list entry for one clothing item as an AdjustMenuItemView created in code. The fluent
 * setters store the item, a selected flag and a click listener, and each calls onMutation before
 * its write. When a view is attached, e copies all three values onto it, or f copies only those
 * that differ from the previous model. a then reads them back from the view to mark the container,
 * image and overlay selected, toggle the check icon, show the progress bar, start a Coil image
 * load and set the click handler. equals, hashCode and f treat the listener only by whether it is
 * null.
 */
package app.epoxy;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.imageview.ShapeableImageView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import rendering.TouchHandlerFactory;

import ixvelio.app.remove.R;
import ixvelio.app.remove.norvitra.data.ClothItem;

public final class ClothItemViewModel extends ShortNamedEpoxyModel {
    public ClothItem clothItem;

    public boolean itemSelected;

    public View.OnClickListener clickListener;

    public ClothItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public ClothItemViewModel clothItem(ClothItem clothItem) {
        onMutation();
        this.clothItem = clothItem;
        return this;
    }

    public ClothItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public ClothItemViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void a(int i, Object obj) {
        AdjustMenuItemView view = (AdjustMenuItemView)((AdjustMenuItemView) obj);
        u(
                i, "The model was changed during the bind call.");
        // From here on, the values come from the view's own fields (set earlier by e or f), not
        // from this model's fields.
        ClothItemBinding binding = view.binding;
        ((ConstraintLayout)binding.container).setSelected(view.itemSelected);
        ShapeableImageView shapeableImageView = (ShapeableImageView) binding.image;
        // One selected flag drives the container, image and overlay so their selected states
        // match; the check icon gets 0 (VISIBLE) when selected and 8 (GONE) otherwise.
        shapeableImageView.setSelected(view.itemSelected);
        ((ImageView)binding.selectedIcon).setVisibility(
                view.itemSelected ? 0 : 8);
        View view2 = (View) binding.overlay;
        view2.setSelected(view.itemSelected);
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        // The progress bar is made visible on every bind, even when the view holds no item, and
        // nothing later in this method hides it.
        ClothItem clothItem = view.item;
        if (clothItem != null) {
            String b2 = clothItem != null ? clothItem.getImageUrl() : null;
            // A missing image URL gives null request data, but the request is still sent with the
            // placeholder set.
            Uri parse = b2 != null ? Uri.parse(b2) : null;
            ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
            imageRequestBuilder.data(parse);
            imageRequestBuilder.target(shapeableImageView);
            imageRequestBuilder.placeholder(R.drawable.ic_image_place_holder);
            imageRequestBuilder.listener(new TouchHandlerFactory(
                    view, 1));
            // enqueue returns at once; the image arrives later, and the placeholder drawable shows
            // in the meantime.
            imageLoader.enqueue(imageRequestBuilder.build());
        }
        ((ConstraintLayout)binding.container).setOnClickListener(view.clickListener);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void b(int i, Object obj) {
        AdjustMenuItemView view = (AdjustMenuItemView)((AdjustMenuItemView) obj);
        // Only the change check runs here; no view state is touched.
        u(
                i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        d(epoxyController);
    }

    @Override
    public final void e(Object obj) {
        AdjustMenuItemView adjustMenuItemView = (AdjustMenuItemView)((AdjustMenuItemView) obj);
        // Pushes all three values without comparing them, in the order listener, selection, item;
        // f uses the same order when there is no usable previous model.
        adjustMenuItemView.setClickListener(this.clickListener);
        adjustMenuItemView.setItemSelected(this.itemSelected);
        adjustMenuItemView.setItem(this.clothItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClothItemViewModel)) {
            return false;
        }
        // Base-class fields such as the id must match before the three values are compared.
        if (!super.equals(obj)) {
            return false;
        }
        ClothItemViewModel clothItemViewModel = (ClothItemViewModel)((ClothItemViewModel) obj);
        clothItemViewModel.getClass();
        ClothItem clothItem = this.clothItem;
        if (clothItem != null) {
            if (!clothItem.equals(clothItemViewModel.clothItem)) {
                return false;
            }
        } else if (clothItemViewModel.clothItem != null) {
            return false;
        }
        if (this.itemSelected != clothItemViewModel.itemSelected) {
            return false;
        }
        // Listeners count only as null or non-null, so two models with different non-null
        // listeners are equal; hashCode and f follow the same rule.
        return (this.clickListener == null) == (clothItemViewModel.clickListener == null);
    }

    @Override
    public final void f(Object obj, EpoxyModel previousModel) {
        AdjustMenuItemView view = (AdjustMenuItemView)((AdjustMenuItemView) obj);
        // A previous model of another class gives no basis to diff against, so every value is
        // pushed.
        if (!(previousModel instanceof ClothItemViewModel)) {
            view.setClickListener(this.clickListener);
            view.setItemSelected(this.itemSelected);
            view.setItem(this.clothItem);
            return;
        }
        ClothItemViewModel clothItemViewModel = (ClothItemViewModel)((ClothItemViewModel) previousModel);
        // The listener is replaced only when its nullness changes, so moving from one non-null
        // listener to another leaves the view's listener as it was.
        if ((this.clickListener == null) != (clothItemViewModel.clickListener == null)) {
            view.setClickListener(this.clickListener);
        }
        boolean z = this.itemSelected;
        if (z != clothItemViewModel.itemSelected) {
            view.setItemSelected(z);
        }
        ClothItem clothItem = this.clothItem;
        // The item is pushed only when it differs by equals; equal items, or null on both sides,
        // end the method early.
        if (clothItem != null) {
            if (clothItem.equals(clothItemViewModel.clothItem)) {
                return;
            }
        } else if (clothItemViewModel.clothItem == null) {
            return;
        }
        view.setItem(this.clothItem);
    }

    @Override
    public final View h(ViewGroup viewGroup) {
        AdjustMenuItemView adjustMenuItemView = new AdjustMenuItemView(viewGroup.getContext());
        // -2 is WRAP_CONTENT in both width and height.
        adjustMenuItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustMenuItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Example: with a base hash of 0, a null item, selected true and a listener set, the
        // result is ((0 * 31) + 1) * 31 + 1 = 32.
        int hashCode = (super.hashCode() * 28629151) + (this.clothItem != null ? this.clothItem.hashCode() : 0);
        return (((hashCode * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int i() {
        // No layout resource exists because h builds the view directly.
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
     * Clearing the listener means a view released by this model keeps no reference to it.
     */
    @Override
    public final void t(Object obj) {
        ((AdjustMenuItemView)((AdjustMenuItemView) obj)).setClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "ClothItemViewModel_{item_ClothItem=" + this.clothItem + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
