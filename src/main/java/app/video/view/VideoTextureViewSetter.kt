package app.video.view

import android.view.TextureView

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

object VideoTextureViewSetter : Function2<Player, TextureView?, Unit> {
    /**
     * The player must be an ExoPlayer, or this throws ClassCastException. A null view is passed through
     * to setVideoTextureView.
     */
    override fun invoke(p1: Player, v: TextureView?) {
        (p1 as ExoPlayer).setVideoTextureView(v)
    }
}
