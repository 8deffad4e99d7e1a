package app.fenraro

/** Callback of EditorTabLayout: the position of the tab just selected. */
fun interface SplashInitTask {
    fun onTabSelected(position: Int)
}
