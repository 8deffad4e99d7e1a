/*
 * Singleton that forwards to Canvas.clipOutPath and clipOutRect. These subtract the shape from the
 * current clip and return whether the clip is still non-empty.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CanvasQueryHelper {

    public static final CanvasQueryHelper INSTANCE = new CanvasQueryHelper();

    public final boolean quickRejectPath(Canvas canvas, Path path) {
        // Unlike quickReject, this changes the clip. Wrap calls in save and restore to undo the
        // change.
        return canvas.clipOutPath(path);
    }

    public final boolean quickRejectRectF(Canvas canvas, float f, float f2, float f3, float f4) {
        return canvas.clipOutRect(f, f2, f3, f4);
    }

    public final boolean quickRejectRectInt(Canvas canvas, int i, int i2, int i3, int i4) {
        return canvas.clipOutRect(i, i2, i3, i4);
    }

    public final boolean quickRejectRect(Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    public final boolean quickRejectRectFObject(Canvas canvas, RectF rectF) {
        return canvas.clipOutRect(rectF);
    }
}
