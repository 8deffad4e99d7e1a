package app.settings

import android.view.View

/**
 * A root and three of its views; the name serves two layouts: the template menu's loading view
 * (shimmer, refresh button, retry row) and the sticker menu (divider, tab list, pager).
 */
class TemplateMenuLoadingBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
) {
    val loading: View get() = first
    val refresh: View get() = second
    val retryLayout: View get() = third

    val divider: View get() = first
    val tabList: View get() = second
    val pager: View get() = third
}
