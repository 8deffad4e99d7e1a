/*
 * Returns the view's unique drawing id through GraphicsCompat.getDrawingId.
 */
package app.graphics;

import android.view.View;

public abstract class ViewDrawingIds {
    public static final long getDrawingId(View view) {
        return GraphicsCompat.getDrawingId(view);
    }
}
