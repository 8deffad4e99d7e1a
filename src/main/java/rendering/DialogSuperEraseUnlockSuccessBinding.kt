package rendering

import android.view.View
import android.widget.LinearLayout

/** Views of R.layout.dialog_super_erase_unlock_success that SuperEraseUnlockDialog binds. */
class DialogSuperEraseUnlockSuccessBinding(
    @JvmField val root: LinearLayout,
    @JvmField val buttonOk: View
)
