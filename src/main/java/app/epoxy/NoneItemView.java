/*
 * Inflates the "none" tile's layout into this frame. The selection flag and click listener are
 * only stored, for the code that binds the tile to read back.
 */
package app.epoxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ixvelio.app.remove.R;

/** The "none" tile of the outfit list. */
public final class NoneItemView extends FrameLayout {
    public final NoneItemBinding binding;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public NoneItemView(Context context) {
        super(context);
        // This frame is the parent only for layout params; addView attaches the root.
        View root = LayoutInflater.from(context).inflate(R.layout.passport_none_item, this, false);
        addView(root);
        binding = new NoneItemBinding(root);
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
