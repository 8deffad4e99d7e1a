/*
 * Singleton PainterState for when there is no image. It has no painter, every EmptyPainterState
 * compares equal to another, and all of them share one fixed hash code.
 */
package app.asset.thumbnail;

public final class EmptyPainterState extends PainterState {
    public static final EmptyPainterState INSTANCE = new EmptyPainterState();

    @Override
    public final androidx.compose.ui.graphics.painter.Painter getPainter() {
        // Always null, so code that reads getPainter must handle a missing painter here.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the type, so any EmptyPainterState equals INSTANCE.
        if (!(obj instanceof EmptyPainterState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1863439752;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
