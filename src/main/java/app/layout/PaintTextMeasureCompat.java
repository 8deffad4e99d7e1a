package app.layout;

import android.graphics.Paint;
import android.graphics.Rect;

import app.graphics.o_2;

public abstract class PaintTextMeasureCompat {

    /**
     * Returns nothing, so any output reaches the caller only through rect.
     */
    public static final void getTextBounds(Paint paint, CharSequence charSequence, int i, int i2, Rect rect) {
        o_2.m(paint, charSequence, i, i2, rect);
    }
}
