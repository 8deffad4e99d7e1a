package app.video.view

import android.view.SurfaceView

import j5.k0_2

import app.listeners.y_2

object VideoSurfaceViewClearer : Function2<k0_2, SurfaceView?, Unit> {
    override fun invoke(p1: k0_2, v: SurfaceView?) {
        val exoPlayer = (p1 as y_2)
        exoPlayer.e0()
        val surfaceHolder = v?.holder
        exoPlayer.e0()
        // The player is cleared only when this view's holder is the one it currently uses (V). A
        // surface set by another view is left alone.
        if (surfaceHolder == null || surfaceHolder !== exoPlayer.V) {
            return
        }
        p1.r()
    }

}
