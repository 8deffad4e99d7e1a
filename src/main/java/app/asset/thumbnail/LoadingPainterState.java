/*
 * Singleton PainterState for an image that is still loading. It has no painter and compares equal
 * to any other LoadingPainterState.
 */
package app.asset.thumbnail;

public final class LoadingPainterState extends PainterState {
    public static final LoadingPainterState INSTANCE = new LoadingPainterState();

    @Override
    public final androidx.compose.ui.graphics.painter.Painter getPainter() {
        // Returns null just like EmptyPainterState. Code that needs to tell the two apart must
        // check the type, not the painter.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingPainterState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash code, consistent with equality by type alone.
        return -2098731097;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
