/*
 * Singleton whose methods return Canvas.quickReject for a rectangle, path or RectF, which reads
 * the clip without changing it.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public final class CanvasClipCompat {

    public static final CanvasClipCompat INSTANCE = new CanvasClipCompat();

    public final boolean clipRect(Canvas canvas, float f, float f2, float f3, float f4) {
        // True when the bounds f, f2, f3, f4 (left, top, right, bottom), after the matrix is
        // applied, lie wholly outside the current clip.
        return canvas.quickReject(f, f2, f3, f4);
    }

    public final boolean clipPath(Canvas canvas, Path path) {
        return canvas.quickReject(path);
    }

    public final boolean clipRectF(Canvas canvas, RectF rectF) {
        return canvas.quickReject(rectF);
    }
}
