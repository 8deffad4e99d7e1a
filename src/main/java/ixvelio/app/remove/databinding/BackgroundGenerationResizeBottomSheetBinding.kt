/*
 * Inflates the resize bottom sheet's layout detached and binds its cancel icon and option list by
 * id.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** Views of R.layout.background_generation_resize_bottom_sheet. */
class BackgroundGenerationResizeBottomSheetBinding(val root: View, val ivCancel: ImageView, val rcvOptions: EpoxyRecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): BackgroundGenerationResizeBottomSheetBinding {
            // With a null parent, the root is returned unattached for the caller to place.
            val root = inflater.inflate(R.layout.background_generation_resize_bottom_sheet, null, false)
            // requireViewById throws if either id is absent from the layout.
            return BackgroundGenerationResizeBottomSheetBinding(root, root.requireViewById(R.id.iv_cancel), root.requireViewById(R.id.rcv_options))
        }
    }
}
