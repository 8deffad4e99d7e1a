package app.video.view

import android.view.SurfaceView

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

object VideoSurfaceViewSetter : Function2<Player, SurfaceView?, Unit> {
    /**
     * The player must be an ExoPlayer, or this throws ClassCastException. A null view is passed through
     * to setVideoSurfaceView.
     */
    override fun invoke(p1: Player, v: SurfaceView?) {
        (p1 as ExoPlayer).setVideoSurfaceView(v)
    }
}
