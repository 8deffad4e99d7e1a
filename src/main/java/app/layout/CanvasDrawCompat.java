/*
 * Singleton of thin Canvas pass-throughs: Z ordering on and off, color fills by int or long color
 * with an optional BlendMode, double rounded rectangles, render nodes and measured-text runs.
 */
package app.layout;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

public final class CanvasDrawCompat {

    public static final CanvasDrawCompat INSTANCE = new CanvasDrawCompat();

    public final void saveLayer(Canvas canvas) {
        // Calls Canvas.enableZ. Pair it with restoreCanvas, which calls disableZ, so RenderNodes
        // drawn in between are ordered by their Z values.
        canvas.enableZ();
    }

    public final void drawColorWithBlend(Canvas canvas, int i, BlendMode blendMode) {
        canvas.drawColor(i, blendMode);
    }

    public final void drawColor(Canvas canvas, long j) {
        // j is a packed long color, not an int ARGB value.
        canvas.drawColor(j);
    }

    public final void drawColorWithBlendLong(Canvas canvas, long j, BlendMode blendMode) {
        canvas.drawColor(j, blendMode);
    }

    public final void drawTextRun(Canvas canvas, RectF rectF, float f, float f2, RectF rectF2, float f3, float f4, Paint paint) {
        // Draws the ring between two rounded rectangles: rectF is the outer one with radii f and
        // f2, and rectF2 the inner one with radii f3 and f4.
        canvas.drawDoubleRoundRect(rectF, f, f2, rectF2, f3, f4, paint);
    }

    public final void drawPatches(Canvas canvas, RectF rectF, float[] fArr, RectF rectF2, float[] fArr2, Paint paint) {
        // Same ring, with per-corner radii arrays of eight values for the outer and inner
        // rectangles.
        canvas.drawDoubleRoundRect(rectF, fArr, rectF2, fArr2, paint);
    }

    public final void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        canvas.drawRenderNode(renderNode);
    }

    public final void drawMeasuredText(Canvas canvas, MeasuredText measuredText, int i, int i2, int i3, int i4, float f, float f2, boolean z, Paint paint) {
        // i and i2 bound the drawn run, i3 and i4 the context used for shaping, and z marks
        // right-to-left.
        canvas.drawTextRun(measuredText, i, i2, i3, i4, f, f2, z, paint);
    }

    public final void restoreCanvas(Canvas canvas) {
        canvas.disableZ();
    }
}
