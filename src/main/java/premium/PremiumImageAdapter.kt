/*
 * One page per drawable id in images. Each page is an ImageView built in code that fills the
 * parent and centre-crops its image, and each bind swaps only the drawable.
 */
package premium

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The premium sheet's backdrop pages: one image each. */
class PremiumImageAdapter : RecyclerView.Adapter<PremiumImageAdapter.Holder>() {

    /** Drawable ids, one page each. */
    var images: List<Int> = emptyList()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The list is read by position at bind time, so it must still hold that position when
        // RecyclerView binds the page.
        holder.image.setImageResource(images[position])
    }

    override fun getItemCount(): Int = images.size
}
