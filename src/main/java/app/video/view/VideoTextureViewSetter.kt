package app.video.view

import android.view.TextureView

import j5.k0_2

import app.listeners.y_2

object VideoTextureViewSetter : Function2<k0_2, TextureView?, Unit> {
    /**
     * The player must be a y_2, or this throws ClassCastException. A null view is passed through
     * to X.
     */
    override fun invoke(p1: k0_2, v: TextureView?) {
        (p1 as y_2).X(v)
    }
}
