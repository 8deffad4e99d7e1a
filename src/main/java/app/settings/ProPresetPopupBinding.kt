/*
 * Wraps the pro preset popup: inflate builds it with no parent and binds its close button,
 * remove-preset row, subscribe row and title under positional names.
 */
package app.settings

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R

/** Views of R.layout.pro_preset_popup that MessageDialogFragment binds: close, remove, subscribe. */
class ProPresetPopupBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val firstButton: ImageButton,
    @JvmField val secondButton: LinearLayout,
    @JvmField val thirdButton: LinearLayout,
    @JvmField val titleView: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProPresetPopupBinding {
            val root = inflater.inflate(R.layout.pro_preset_popup, null, false) as ConstraintLayout
            // Order here fixes what each positional field means; swapping two ids of the same
            // class would rebind the buttons without any error.
            return ProPresetPopupBinding(
                root, root.findViewById<ImageButton>(R.id.close)!!, root.findViewById<LinearLayout>(R.id.remove_preset_button)!!,
                root.findViewById<LinearLayout>(R.id.subscribe_button)!!, root.findViewById<TextView>(R.id.tvTitle)!!
            )
        }
    }
}
