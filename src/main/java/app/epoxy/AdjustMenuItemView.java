/*
 * Inflates the outfit tile's layout into this frame and keeps its views in a ClothItemBinding. The
 * selection flag and click listener are only stored by their setters, so code that binds the tile
 * reads them back from the public fields. Setting the item also updates the container's content
 * description.
 */
package app.epoxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.norvitra.data.ClothItem;

/** An outfit (or background) tile of the passport editor: its picture, loading until it comes, and the selection. */
public final class AdjustMenuItemView extends FrameLayout {
    public final ClothItemBinding binding;
    public boolean itemSelected;
    public View.OnClickListener clickListener;
    public ClothItem item;

    public AdjustMenuItemView(Context context) {
        super(context);
        // Inflating with this frame as parent but without attaching gives the root FrameLayout
        // layout params; addView then attaches it.
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.passport_cloth_item, this, false);
        addView(root);
        // requireViewById throws at construction if any of the four ids is missing from the
        // layout.
        binding = new ClothItemBinding(root, root.requireViewById(R.id.image), root.requireViewById(R.id.selected_icon),
                root.requireViewById(R.id.overlay), root.requireViewById(R.id.progress_bar));
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The tile's outfit; its name describes the tile. */
    public void setItem(ClothItem item) {
        this.item = item;
        // A null item clears the description.
        binding.container.setContentDescription(item != null ? item.getName() : null);
    }
}
