/*
 * Shows the "generate more" tile in the background list. Callers set numMore, the pro flag and
 * clickListener, then call bind to push them into the inflated layout.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.GenerateBackgroundMoreItemViewBinding

class GenerateBackgroundMoreItemView(context: Context) : FrameLayout(context, null) {

    val binding: GenerateBackgroundMoreItemViewBinding =
        GenerateBackgroundMoreItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Like isPro and clickListener, a change here reaches the views only on the next bind call.
     */
    var numMore: Int = 0

    private var isPro: Boolean = false

    var clickListener: View.OnClickListener? = null

    fun setPro(isPro: Boolean) {
        this.isPro = isPro
    }

    /** Shows the props: "Generate n more", the pro mark for free users, and the tap. */
    fun bind() {
        binding.title.text = context.getString(R.string.background_generation_more, numMore)
        binding.iconPro.visibility = if (isPro) View.GONE else View.VISIBLE
        setOnClickListener(clickListener)
    }
}

