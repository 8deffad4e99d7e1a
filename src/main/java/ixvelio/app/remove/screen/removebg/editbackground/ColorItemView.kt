/*
 * A card cell that shows one colour swatch. The init block inflates color_item_view into the card
 * and looks up the image view and the two selection-frame views, throwing NullPointerException
 * with the missing id's name if one is absent. It then takes elevation and corner radius from
 * dimension resources. Callers set color, itemSelected and clickListener and then call applyProps,
 * which pushes those values into the views. Changing a field has no visible effect until
 * applyProps runs again.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import databinding.ItemBinding
import ixvelio.app.remove.R

class ColorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {
    private val binding: ItemBinding
    /**
     * Must be set before applyProps, or the lateinit read throws. It must also be a string
     * Color.parseColor accepts, such as "#FF0000", or parseColor throws IllegalArgumentException.
     */
    lateinit var color: String
    lateinit var colorType: ColorBackground
    var itemSelected: Boolean = false
    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this)

        val imageView = findViewById<ShapeableImageView>(R.id.image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.image_view)
            )
        val selectedBg1 = findViewById<View>(R.id.selected_bg1)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.selected_bg1)
            )
        val selectedBg2 = findViewById<View>(R.id.selected_bg2)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + resources.getResourceName(R.id.selected_bg2)
            )
        // Holds the three looked-up views so applyProps can reach them without searching again.
        binding = ItemBinding(
            this,
            imageView, selectedBg1, selectedBg2
        )

        val elevation = resources.getDimensionPixelSize(R.dimen.card_elevation_default)
        cardElevation = elevation.toFloat()
        val padding = resources.getDimensionPixelSize(R.dimen.margin_3)
        // The corner radius is the margin_3 dimension in pixels.
        radius = padding.toFloat()
    }

    /** Fills the cell with the colour (its hex is the cell's description); the selected one is framed. */
    fun applyProps() {
        binding.imageView.setImageDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor(color)))
        contentDescription = color
        binding.selectedBg1.visibility = if (itemSelected) View.VISIBLE else View.GONE
        binding.selectedBg2.visibility = if (itemSelected) View.VISIBLE else View.GONE
        // The listener is attached here, not when the field is set, so a new clickListener only
        // works after applyProps.
        setOnClickListener(clickListener)
    }
}
