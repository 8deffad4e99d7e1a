package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {

    /** Hides the soft keyboard shown for the view's window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Whether the item at [position] is fully shown in the list. */
    @JvmStatic
    fun isPositionVisible(recyclerView: androidx.recyclerview.widget.RecyclerView, position: Int): Boolean {
        val manager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return false
        return position in manager.findFirstCompletelyVisibleItemPosition()..manager.findLastCompletelyVisibleItemPosition()
    }
}
