/*
 * Wraps a single-line text field in a frame and exposes its text. It forwards changes to one
 * listener set through setTextChangeListener and stores the search callback that the editor action
 * listener uses.
 */
package ixvelio.app.remove.melvovan.customview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import ixvelio.app.remove.R

/**
 * A one-line search box. Each text change goes to the text-change listener; the keyboard's search
 * action sends the text to onSearch (see SearchEditorActionListener).
 */
class SearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The field is built in code and added in init; callers reach it only through text and the
     * listeners.
     */
    private val editText = AppCompatEditText(context)

    @JvmField
    var onSearch: ((String) -> Unit)? = null

    /**
     * Only one text-change listener is kept; setting another replaces it.
     */
    private var onTextChanged: ((Editable?) -> Unit)? = null

    /**
     * Returns an empty string, never null, when the field has no text.
     */
    val text: String
        get() = editText.text?.toString().orEmpty()

    init {
        editText.setHint(R.string.views_search_hint)
        editText.isSingleLine = true
        // Single line, plain text input and IME_ACTION_SEARCH make the keyboard show a search key
        // instead of a newline.
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The action listener is handed this view rather than the field.
        editText.setOnEditorActionListener(SearchEditorActionListener(this))
        // Each change is forwarded after it happens. Changes made before a listener is set reach
        // no one.
        editText.doAfterTextChanged { onTextChanged?.invoke(it) }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTextChangeListener(listener: (Editable?) -> Unit) {
        onTextChanged = listener
    }

    /**
     * This sets the same field that callers may also assign directly.
     */
    fun setPerformSearch(listener: (String) -> Unit) {
        onSearch = listener
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
