/*
 * Switches editor panels when a tab selection changes, chosen by type: type 0 moves between
 * typing, font and style panels, showing the keyboard only for the first tab and hiding it for the
 * rest, while any other type shows one of four style sub-layouts. A null event or a negative index
 * changes nothing.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import tabs.SelectionEvent
import tabs.SelectionListener

// `type` selects which of the bundled tab callbacks this instance runs
class TabSelectionListener(
    private val activity: EditorTextInputActivity,
    private val type: Int
) : SelectionListener {
    override fun onSelectionChanged(state: SelectionEvent?) {
        when (type) {
            0 -> state?.let {
                val index = it.index.takeIf { i -> i >= 0 }
                if (index != null) {
                    activity.run {
                        // Index 0 leaves both panels as they were and only restores typing.
                        if (index == 0) {
                            binding.inputText.run {
                                requestFocus()
                                val imm =
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                            }
                        } else {
                            // Indexes 1 and 2 each show their own panel and hide the other; an
                            // index of 3 or more hides both while still dropping focus.
                            binding.stylePanel.visibility =
                                if (index == 2) View.VISIBLE else View.GONE
                            binding.fontPanel.visibility =
                                if (index == 1) View.VISIBLE else View.GONE

                            binding.inputText.run {
                                // Focus is cleared before the keyboard is hidden, and the input's
                                // window token tells the input method which window to act on.
                                clearFocus()
                                val imm =
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(windowToken, 0)
                            }

                        }
                    }
                }
            }
            else -> state?.let {
                val index = it.index.takeIf { i -> i >= 0 }
                if (index != null) {
                    activity.run {
                        // Each layout is visible only for its own index from 0 to 3, so exactly
                        // one shows for those; an index of 4 or more hides all four.
                        binding.alignLayout.visibility =
                            if (index == 0) View.VISIBLE else View.GONE
                        binding.textLayout.visibility =
                            if (index == 1) View.VISIBLE else View.GONE
                        binding.strokeLayout.visibility =
                            if (index == 2) View.VISIBLE else View.GONE
                        binding.shadowLayout.visibility =
                            if (index == 3) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
