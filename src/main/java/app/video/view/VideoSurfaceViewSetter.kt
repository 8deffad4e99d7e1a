package app.video.view

import android.view.SurfaceView

import j5.k0_2

import app.listeners.y_2

object VideoSurfaceViewSetter : Function2<k0_2, SurfaceView?, Unit> {
    /**
     * The player must be a y_2, or this throws ClassCastException. A null view is passed through
     * to W.
     */
    override fun invoke(p1: k0_2, v: SurfaceView?) {
        (p1 as y_2).W(v)
    }
}
