/*
 * PainterState holding a loaded BitmapPainter. Equality, hash code and text all delegate to the
 * painter, so two states are equal exactly when their painters are equal.
 */
package app.asset.thumbnail;

public final class SuccessPainterState extends PainterState {
    /**
     * Must not be null, since equals and hashCode call methods on it.
     */
    public final androidx.compose.ui.graphics.painter.BitmapPainter painter;

    public SuccessPainterState(androidx.compose.ui.graphics.painter.BitmapPainter painter) {
        this.painter = painter;
    }

    @Override
    public final androidx.compose.ui.graphics.painter.Painter getPainter() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessPainterState)) {
            return false;
        }
        SuccessPainterState successPainterState = (SuccessPainterState) obj;
        // Compares the painters with equals, so the result depends on BitmapPainter's own
        // equality.
        if (!this.painter.equals(successPainterState.painter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal painters give equal hash codes.
        return this.painter.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(painter=" + this.painter + ")";
    }
}
