/*
 * Wraps the error popup: inflate builds it without a parent and finds the icon, body, title and
 * action row by id, so the dialog code can reach each one through a field.
 */
package app.settings

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R

/** Views of R.layout.error_popup that ErrorDialogFragment binds. */
class ErrorPopupBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val bodyText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val actionButton: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ErrorPopupBinding {
            val root = inflater.inflate(R.layout.error_popup, null, false) as ConstraintLayout
            // The action row is looked up under the vGoSetting id; each !! turns a missing id into
            // a NullPointerException at inflate time.
            return ErrorPopupBinding(
                root, root.findViewById<ImageView>(R.id.imgMain)!!, root.findViewById<TextView>(R.id.tvContent)!!,
                root.findViewById<TextView>(R.id.tvTitle)!!, root.findViewById<LinearLayout>(R.id.vGoSetting)!!
            )
        }
    }
}
