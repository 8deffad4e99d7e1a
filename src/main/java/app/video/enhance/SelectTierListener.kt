package app.video.enhance

import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/** SelectTierDialog's listener on the result screen: the free tier runs [action] (the unchecked save). */
class SelectTierListener(
    private val activity: VideoEnhancerActivity,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
