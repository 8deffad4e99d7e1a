/*
 * Handles the keyboard's search action for a SearchView by passing the view's current text to its
 * onSearch callback, then dropping focus and hiding the soft keyboard.
 */
package ixvelio.app.remove.melvovan.customview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import util.ViewUtils;
import kotlin.jvm.functions.Function1;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchView searchView;

    public SearchEditorActionListener(final SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Only the search action is consumed; every other action returns false so the TextView
        // keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final Function1 l = searchView.onSearch;
            if (l != null) {
                l.invoke(searchView.getText());
            }

            v.clearFocus();
            ViewUtils.hideKeyboard(searchView);
            return true;
        }
        final int stability = SearchView.stability;
        return false;
    }
}
