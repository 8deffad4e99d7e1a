package app.editor2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import ixvelio.app.remove.R

/** Label shown inside the "select" button. */
object SelectButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // When the change flags show nothing new and the composer is skipping, the previous label
        // is kept instead of being recomposed.
        if ((p3 and 17) == 16 && p2.skipping)
            p2.skipToGroupEnd()
        else {
            val text = stringResource(R.string.common_select, p2)
            // The text style is read from a composition local, so the label recomposes when that
            // local changes.
            val style = (p2.consume(t0.x4_2.a) as t0.w4_2).h
            Text(
                text,
                null,
                0L,
                0L,
                null,
                v2.z_2.d,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                p2,
                196608,
                0,
                65502,
            )
        }
    }
}
