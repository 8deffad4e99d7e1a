/*
 * A FrameLayout that inflates the home top action layout and binds its add-background and
 * stock-library buttons. It checks that a third child, the no-image container, exists, but does
 * not keep it in the binding.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import layoutbinding.TopActionBinding
import ixvelio.app.remove.R

class TopActionView(context: Context) : FrameLayout(context, null) {

    var clickListener: View.OnClickListener? = null

    val binding: TopActionBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.home_top_action_view, this)
        this.binding = bindViews()
    }

    // Looks up the inflated child views and fails with the missing view's resource name
    private fun bindViews(): TopActionBinding {
        // missingId follows each lookup in turn, so the exception names the first absent child.
        var missingId = R.id.btn_add_bg
        val btnAddBg = ViewBindings.findChildViewById<View>(this, R.id.btn_add_bg) as ConstraintLayout?
        if (btnAddBg != null) {
            missingId = R.id.btn_stock_library
            val btnStockLibrary = ViewBindings.findChildViewById<View>(this, R.id.btn_stock_library) as LinearLayout?
            if (btnStockLibrary != null) {
                missingId = R.id.no_image_container
                // This child is only checked for presence; a missing one fails construction like
                // the two buttons do.
                if ((ViewBindings.findChildViewById<View>(this, R.id.no_image_container) as LinearLayout?) != null) {
                    return TopActionBinding(this, btnAddBg, btnStockLibrary, 29)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
