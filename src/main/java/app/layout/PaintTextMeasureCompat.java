/*
 * Static pass-through to Paint.getTextBounds for a CharSequence range.
 */
package app.layout;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class PaintTextMeasureCompat {

    public static final void getTextBounds(Paint paint, CharSequence charSequence, int i, int i2, Rect rect) {
        // i is the start and i2 the exclusive end index; the bounds are written into rect.
        paint.getTextBounds(charSequence, i, i2, rect);
    }
}
