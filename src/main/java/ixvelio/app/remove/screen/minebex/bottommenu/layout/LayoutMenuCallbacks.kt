package ixvelio.app.remove.screen.minebex.bottommenu.layout

/** The layout menu's owner: the menu's retry reloads its templates (ClickDispatcher kind 25). */
interface LayoutMenuCallback

/** The ratio row's callback: the layout menu whose owner gets the pick. */
class MineBexRatioCallback(val layoutMenuView: LayoutMenuView)

/** The template row's callback: the layout menu whose owner gets the pick. */
class AdjustListener(val layoutMenuView: LayoutMenuView)
