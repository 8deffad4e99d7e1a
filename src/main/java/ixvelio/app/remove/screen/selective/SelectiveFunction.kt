package ixvelio.app.remove.screen.selective

/**
 * What MultiLambda kind 3 hands back once the view holds its close, icon, subtitle and title:
 * [layout] names the layout (19) whose views were found.
 */
class SelectiveFunction(val layout: Int)
