/*
 * Supplies a function that builds a plain SurfaceView for a given context.
 */
package app.video.view

import android.content.Context
import android.view.SurfaceView

object SurfaceViewFactory : Function1<Context, SurfaceView> {
    override fun invoke(c: Context): SurfaceView {
        return SurfaceView(c)
    }

}
