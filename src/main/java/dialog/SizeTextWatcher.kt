package dialog

import android.text.Editable
import android.text.TextWatcher

/** The custom size dialog's fields (kinds 0 and 2 the width, 1 and 3 the height): each change rechecks the apply button. */
class SizeTextWatcher(private val dialog: CustomSizeDialogFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = CustomSizeDialogFragment.updateApplyButton(dialog)
}
