/*
 * Card view for one text color swatch. It inflates its binding into itself, sets a 2 dp elevation
 * and a margin_3 corner radius, and starts in a no-color look: ink50 background, the ic_none image
 * and the badge hidden. The click listener and the selected flag are only stored in fields, and
 * their setters touch no child view.
 */
package ixvelio.app.remove.screen.editor.addtext.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import databinding.TextColorSwatchBinding;

import app.video.DimensionUtils;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.core.content.ContextCompat;

import ixvelio.app.remove.R;

public final class TextColorSwatchView extends CardView {

  public final TextColorSwatchBinding binding;

  public boolean itemSelected;

  public OnClickListener clickDispatcher;

  public TextColorSwatchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The card is passed as parent, so the swatch layout is built inside this view.
    TextColorSwatchBinding inflated = TextColorSwatchBinding.inflate(LayoutInflater.from(context), this);
    this.binding = inflated;

    // Elevation is given in pixels, so 2 dp is converted for the screen density.
    setCardElevation(DimensionUtils.dpToPx((float) 2));
    int radius = this.getResources().getDimensionPixelSize(R.dimen.margin_3);
    this.setRadius((float) radius);

    int backgroundColor = ContextCompat.getColor(context, R.color.ink50);
    ShapeableImageView swatch = (ShapeableImageView) this.binding.swatchImage;
    swatch.setBackgroundColor(backgroundColor);
    swatch = (ShapeableImageView) this.binding.swatchImage;
    // Shows the none icon over the ink50 background until another image is set.
    swatch.setImageResource(R.drawable.ic_none);
    ImageView badge = (ImageView) this.binding.badgeIcon;
    // GONE also frees the badge's layout space, not just its pixels.
    badge.setVisibility(View.GONE);
  }



  public final OnClickListener getClickListener() {
    return this.clickDispatcher;
  }

  public final void setClickListener(OnClickListener listener) {
    // Only stores the listener; nothing here attaches it to the card or its children.
    this.clickDispatcher = listener;
  }

  public final void setItemSelected(boolean selected) {
    // Only stores the flag; the swatch's look does not change here.
    this.itemSelected = selected;
  }

}
