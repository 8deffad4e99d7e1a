/*
 * Supplies a function that builds a plain TextureView for a given context.
 */
package app.video.view

import android.content.Context
import android.view.TextureView

object TextureViewFactory : Function1<Context, TextureView> {
    override fun invoke(c: Context): TextureView {
        return TextureView(c)
    }

}
