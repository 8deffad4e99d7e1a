/*
 * A card cell for one background photo. The init block inflates photo_item_view, requires the
 * image view and the two frame views, and sets elevation and corner radius from dimension
 * resources. Callers fill photoUrl, thumbnailUrl, itemSelected and clickListener, then call
 * applyProps to load the image, show or hide the frame, and attach the listener. Fields changed
 * later take effect only on the next applyProps.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import databinding.ItemBinding
import coil.load
import ixvelio.app.remove.R

class PhotoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {
    private val binding: ItemBinding
    /**
     * Both URLs must be set before applyProps, or the lateinit read throws. An empty thumbnailUrl
     * makes the cell load photoUrl instead.
     */
    lateinit var photoUrl: String
    lateinit var thumbnailUrl: String
    lateinit var photoType: PhotoBackground2
    var itemSelected: Boolean = false
    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this)

        val imageView = findViewById<ShapeableImageView?>(R.id.image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.image_view)
                )
            )
        val selectedBg1 = findViewById<View?>(R.id.selected_bg1)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.selected_bg1)
                )
            )
        val selectedBg2 = findViewById<View?>(R.id.selected_bg2)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.selected_bg2)
                )
            )
        binding = ItemBinding(
            this,
            imageView,
            selectedBg1,
            selectedBg2
        )

        cardElevation = resources.getDimensionPixelSize(R.dimen.elevation_banner).toFloat()
        val padding = resources.getDimensionPixelSize(R.dimen.radius_6dp)
        radius = padding.toFloat()
    }

    /** Shows the photo's thumbnail; the selected one is framed. */
    fun applyProps() {
        // Coil's load replaces any earlier request on this view, so a reused cell shows the latest
        // URL.
        binding.imageView.load(thumbnailUrl.ifEmpty { photoUrl })
        binding.selectedBg1.visibility = if (itemSelected) View.VISIBLE else View.GONE
        binding.selectedBg2.visibility = if (itemSelected) View.VISIBLE else View.GONE
        // The listener is attached here, so a new clickListener only works after applyProps.
        setOnClickListener(clickListener)
    }
}
