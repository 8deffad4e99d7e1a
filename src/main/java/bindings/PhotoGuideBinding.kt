/*
 * Gives the photo guide sheet's root layout, close button, don't-show-again box and next text as
 * one ViewBinding.
 */
package bindings

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of R.layout.passport_maker_bottom_sheet_photo_guide that PhotoGuideDialog binds. */
class PhotoGuideBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val btnClose: ImageButton,
    @JvmField val checkboxNotShowAgain: CheckBox,
    @JvmField val tvNext: TextView
) : ViewBinding {
    /**
     * The binding's root is the constraint layout itself.
     */
    override fun getRoot(): View = rootLayout
}
