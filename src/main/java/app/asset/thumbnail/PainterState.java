/*
 * Base type for thumbnail painter states. getPainter returns null in the Empty and Loading states
 * and the bitmap painter in the Success state.
 */
package app.asset.thumbnail;

public abstract class PainterState {
    public abstract androidx.compose.ui.graphics.painter.Painter getPainter();
}
