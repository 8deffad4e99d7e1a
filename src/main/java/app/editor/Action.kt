package app.editor

/** A no-argument action told apart by [kind]; kind 23 is BannerAd's default onLoaded, which does nothing. */
class Action(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
