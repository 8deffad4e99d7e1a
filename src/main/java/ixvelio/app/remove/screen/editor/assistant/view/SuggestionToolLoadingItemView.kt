/*
 * A placeholder cell that shows a shimmer effect while suggestions load. It inflates the shimmer
 * layout, adds it as its only child, and starts the shimmer immediately.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.AssistantSuggestionToolLoadingItemViewBinding
import ixvelio.app.remove.R

class SuggestionToolLoadingItemView(context: Context) : FrameLayout(context, null) {
    private val binding: AssistantSuggestionToolLoadingItemViewBinding

    init {
        // Inflating with attachToRoot false returns the shimmer root itself, which is then added
        // by hand.
        val rootView: View? = LayoutInflater.from(context)
            .inflate(R.layout.assistant_suggestion_tool_loading_item_view, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }

        // The layout's root must be a ShimmerFrameLayout, or this cast throws ClassCastException.
        val layout = rootView as ShimmerFrameLayout
        binding = AssistantSuggestionToolLoadingItemViewBinding(layout)
        layout.startShimmer()
    }

    /**
     * The shimmer starts at construction and on each attach, and stops on each detach.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.root as ShimmerFrameLayout).startShimmer()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.root as ShimmerFrameLayout).stopShimmer()
    }
}
