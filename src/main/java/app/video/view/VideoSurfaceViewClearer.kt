package app.video.view

import android.view.SurfaceView

import androidx.media3.common.Player

import androidx.media3.exoplayer.ExoPlayer

object VideoSurfaceViewClearer : Function2<Player, SurfaceView?, Unit> {
    override fun invoke(p1: Player, v: SurfaceView?) {
        val exoPlayer = (p1 as ExoPlayer)
        // The player is cleared only when this view's holder is the one it currently uses. A
        // surface set by another view is left alone (ExoPlayer's clearVideoSurfaceView checks
        // the holder on the application thread).
        exoPlayer.clearVideoSurfaceView(v)
    }

}
