/*
 * Singleton that forwards glyph and nine-patch drawing to Canvas.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

public final class CanvasNinePatchCompat {

    public static final CanvasNinePatchCompat INSTANCE = new CanvasNinePatchCompat();

    public final void drawGlyphs(Canvas canvas, int[] iArr, int i, float[] fArr, int i2, int i3, Font font, Paint paint) {
        // Draws i3 glyphs starting at iArr[i], with positions read as x, y pairs from fArr
        // starting at i2, in the given Font.
        canvas.drawGlyphs(iArr, i, fArr, i2, i3, font, paint);
    }

    public final void drawNinePatchRect(Canvas canvas, NinePatch ninePatch, Rect rect, Paint paint) {
        // The nine-patch is stretched to fill rect; the RectF overload below accepts fractional
        // bounds.
        canvas.drawPatch(ninePatch, rect, paint);
    }

    public final void drawNinePatchRectF(Canvas canvas, NinePatch ninePatch, RectF rectF, Paint paint) {
        canvas.drawPatch(ninePatch, rectF, paint);
    }
}
