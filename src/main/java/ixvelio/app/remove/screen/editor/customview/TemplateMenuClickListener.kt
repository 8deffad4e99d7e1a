/*
 * Handles clicks on the template menu's controls; the behaviour is picked by the kind given at
 * construction. Kind 0 only flags that the user picked a category tab. Kind 1 shows a confirmation
 * popup for reverting and logs a revert click. Any other kind opens the templates screen through
 * the editor's picker launcher and logs a more click. Both of those stop quietly when the menu has
 * no callbacks or its context is not a MainEditorActivity.
 */
package ixvelio.app.remove.screen.editor.customview

import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.EditorActionCallback as EditorActions
import app.editor.core.ActivityHost
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.templates.TemplatesActivity

class TemplateMenuClickListener(private val menuView: TemplateMenuView, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // While this flag is true, TemplateMenuView stops moving the tab selection on
                // scroll, until the list is back at its first item.
                menuView.userSelectedCategory = true
            }
            1 -> {
                val menuCallbacks = menuView.menuCallbacks
                if (menuCallbacks == null) return
                // The menu sits in the main editor, whose history the revert rewinds.
                val activityContext = menuView.context as? MainEditorActivity ?: return
                val title = activityContext.getString(R.string.popup_revert_title)
                val message = activityContext.getString(R.string.popup_revert_body)
                val confirmText = activityContext.getString(R.string.popup_revert_button)
                // Confirming runs an EditorActions built with the activity; the last argument is
                // an empty lambda, so that path does nothing.
                ActivityHost.showPopup(
                    activityContext,
                    title,
                    message,
                    confirmText,
                    EditorActions(activityContext, 6),
                    {},
                )
                // The event is logged when the popup is shown, whether or not the revert is then
                // confirmed.
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent("PREVIEW_TEMPLATE_CLICK_REVERT", bundle)
            }
            else -> {
                val menuCallbacks = menuView.menuCallbacks
                if (menuCallbacks == null) return
                val activityContext = menuView.context as? MainEditorActivity ?: return
                // All three extras are empty, so the templates screen gets no preset rmbg value,
                // category id or category list.
                val arguments = bundleOf(
                    "rmbg" to null,
                    "category_id" to null,
                    "categories" to emptyList<Any>()
                )
                val intent = Intent(activityContext, TemplatesActivity::class.java).putExtras(arguments)
                // The result comes back to the callback of the activity's photoPickerLauncher, not
                // to this listener.
                activityContext.photoPickerLauncher.launch(intent)
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent("PREVIEW_TEMPLATE_CLICK_MORE", bundle)
            }
        }
    }
}
