package ixvelio.app.remove.screen.minebex.bottommenu.layout

/** The layout menu's owner: it reloads the templates on the menu's retry. */
interface LayoutMenuCallback {
    fun forceReloadLayouts()
}

/** The ratio row's callback: the layout menu whose owner gets the pick. */
class MineBexRatioCallback(val layoutMenuView: LayoutMenuView)

/** The template row's callback: the layout menu whose owner gets the pick. */
class AdjustListener(val layoutMenuView: LayoutMenuView)
