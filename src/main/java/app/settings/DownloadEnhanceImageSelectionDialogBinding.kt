/*
 * Wraps the tier choice dialog layout: inflate creates the tree with no parent, fetches the
 * divider, close icon, sale label and the free and pro panels by id, and returns them with the
 * root.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R

/** Views of R.layout.download_enhance_image_selection_dialog that SelectTierDialog binds. */
class DownloadEnhanceImageSelectionDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val divider: View,
    @JvmField val closeImage: ImageView,
    @JvmField val saleText: TextView,
    @JvmField val freeLayout: ConstraintLayout,
    @JvmField val proLayout: ConstraintLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DownloadEnhanceImageSelectionDialogBinding {
            val root = inflater.inflate(R.layout.download_enhance_image_selection_dialog, null, false) as LinearLayout
            // Each lookup ends in !!, so a layout missing one of these ids makes inflate throw
            // NullPointerException rather than return a partial binding.
            return DownloadEnhanceImageSelectionDialogBinding(
                root, root.findViewById<View>(R.id.divider)!!, root.findViewById<ImageView>(R.id.iv_close)!!,
                root.findViewById<TextView>(R.id.tvSale)!!, root.findViewById<ConstraintLayout>(R.id.vFree)!!,
                root.findViewById<ConstraintLayout>(R.id.vPro)!!
            )
        }
    }
}
