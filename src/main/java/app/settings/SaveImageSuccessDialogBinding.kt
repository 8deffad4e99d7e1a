package app.settings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of R.layout.save_image_success_dialog that LoadingDialog binds. */
class SaveImageSuccessDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val contentText: TextView
)
