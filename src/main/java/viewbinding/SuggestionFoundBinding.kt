package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of Remove Object's "suggestion found" view (MultiLambda kinds 1 and 2): its root. */
class SuggestionFoundBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SuggestionFoundBinding = SuggestionFoundBinding(view)
    }
}
