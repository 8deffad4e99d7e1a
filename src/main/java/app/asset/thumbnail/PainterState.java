package app.asset.thumbnail;

/**
 * getPainter is null for Empty and Loading. Only Success holds a painter.
 */
public abstract class PainterState {
    public abstract u1.b_2 getPainter();
}
