package dialog

import android.view.View

/**
 * The buttons of CommonDialogFragment: [kind] 0 the primary click, any other the secondary one.
 * The dialog can't be cancelled, so each button closes it before running its click.
 */
class CommonDialogClickListener(private val fragment: CommonDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
        when (kind) {
            0 -> fragment.primaryClick?.onClick?.invoke()
            else -> fragment.secondaryClick?.onClick?.invoke()
        }
    }
}
