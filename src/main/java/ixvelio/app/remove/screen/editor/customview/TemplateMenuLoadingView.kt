/*
 * Placeholder for the template menu while it loads: a shimmer block, plus a retry row with a
 * refresh button for failures. setLoadingState moves the view between three states: shimmering,
 * hidden, and frozen with retry. Refresh taps go to a ClickDispatcher created with this view. The
 * callbacks can be replaced only through setCallbacks.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import app.settings.TemplateMenuLoadingBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import app.actions.ClickDispatcher
import ixvelio.app.remove.R

class TemplateMenuLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: TemplateMenuLoadingBinding
    var callbacks: TemplateMenuLoadingCallbacks? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.template_menu_loading_view, this)
        val loading = ViewBindings.findChildViewById<View>(this, R.id.loading) as ShimmerFrameLayout?
            ?: throw missingView(R.id.loading)
        val refresh = ViewBindings.findChildViewById<View>(this, R.id.refresh) as MaterialButton?
            ?: throw missingView(R.id.refresh)
        val retryLayout = ViewBindings.findChildViewById<View>(this, R.id.retry_layout) as LinearLayout?
            ?: throw missingView(R.id.retry_layout)
        binding = TemplateMenuLoadingBinding(this, loading, refresh, retryLayout)

        // Refresh taps are routed through a ClickDispatcher bound to this view.
        refresh.setOnClickListener(ClickDispatcher(this, 24))
    }

    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Cases: (true, any) runs the shimmer and hides retry. (false, false) stops the shimmer and
     * hides it. (false, true) stops the shimmer but leaves it visible, with the retry row shown.
     */
    fun setLoadingState(loading: Boolean, showRetry: Boolean) {
        val loadingView = binding.loading as ShimmerFrameLayout
        val retryLayout = binding.retryLayout as LinearLayout
        if (loading) {
            loadingView.visibility = VISIBLE
            loadingView.startShimmer()
        } else {
            loadingView.stopShimmer()
            loadingView.visibility = GONE
        }

        // On failure the placeholder stays visible, frozen, behind the retry button
        if (!loading && showRetry) {
            retryLayout.visibility = VISIBLE
            // This undoes the GONE set just above for the not-loading case.
            loadingView.visibility = VISIBLE
            loadingView.stopShimmer()
        } else {
            retryLayout.visibility = GONE
        }
    }

    /**
     * Replaces any earlier callbacks; TemplateMenuView sets them while it is being constructed.
     */
    fun setCallbacks(callbacks: TemplateMenuLoadingCallbacks) {
        this.callbacks = callbacks
    }
}
