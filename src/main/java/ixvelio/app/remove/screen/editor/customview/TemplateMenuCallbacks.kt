package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

/** A template of the menu's list, with its category. */
typealias TemplateData = TemplateItem

/** The template menu's events: a picked template (with its position) and "more". */
interface TemplateMenuCallbacks {
    fun onTemplateSelected(pair: Pair<TemplateData, Int>)

    fun onMoreClick()
}

/** The template menu's loading view asks to load the templates again. */
fun interface TemplateMenuLoadingCallbacks {
    fun onRefresh()
}
