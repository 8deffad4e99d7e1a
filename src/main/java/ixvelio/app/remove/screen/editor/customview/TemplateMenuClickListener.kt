package ixvelio.app.remove.screen.editor.customview

import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import app.binding.EditorActionCallback
import app.binding.ServiceConsumer
import app.editor.core.ActivityHost
import app.editor.EditorProviderFactory
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment

/**
 * kind chooses the action: 0 is a tab click, 1 is revert, and any other value opens more
 * templates.
 */
class TemplateMenuClickListener(private val menuView: TemplateMenuView, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Pauses tab syncing from scrolling until the list is back at its first item.
                menuView.userSelectedCategory = true
            }
            1 -> {
                val menuCallbacks = menuView.menuCallbacks
                // Without callbacks or a host activity nothing happens, and no analytics event is
                // logged.
                if (menuCallbacks == null) return
                // The cast throws for any callbacks that are not HostedTemplateMenuCallbacks.
                val activity = (menuCallbacks as HostedTemplateMenuCallbacks).host.applyCallbacks
                if (activity == null) return
                val activityContext = (activity as ServiceConsumer).activity
                val title = activityContext.getString(R.string.popup_revert_title)
                val message = activityContext.getString(R.string.popup_revert_body)
                val confirmText = activityContext.getString(R.string.popup_revert_button)
                ActivityHost.showPopup(
                    activityContext,
                    title,
                    message,
                    confirmText,
                    EditorActionCallback(activityContext, 6),
                    EditorProviderFactory(23),
                    4
                )
                val bundle = Bundle()
                // Logged when the confirmation popup is shown, not when the revert is confirmed.
                AnalyticsHolder.getAnalytics().logEvent("PREVIEW_TEMPLATE_CLICK_REVERT", bundle)
            }
            else -> {
                val menuCallbacks = menuView.menuCallbacks
                if (menuCallbacks == null) return
                val activity = (menuCallbacks as HostedTemplateMenuCallbacks).host.applyCallbacks
                if (activity == null) return
                val consumer = activity as ServiceConsumer
                // Opens the category screen with no preselected category and an empty category
                // list.
                val arguments = com.android.billingclient.api.q_2.e(
                    "rmbg" to null,
                    "selectedCategory" to null,
                    "categories" to emptyList<Any>()
                )
                val activityContext = consumer.activity
                val intent = kotlin.jvm.internal.l_2.U(activityContext, TemplateCategoryFragment::class.java, arguments)
                activityContext.getPhotoPickerLauncher.launch(intent)
                val bundle = Bundle()
                AnalyticsHolder.getAnalytics().logEvent("PREVIEW_TEMPLATE_CLICK_MORE", bundle)
            }
        }
    }
}
