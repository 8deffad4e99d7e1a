/*
 * A value object for a slider between its ends, carrying the normalized fraction. Equality and
 * hashing depend on that fraction alone.
 */
package app.editor2;

public final class DraggingState extends SliderState {
    public final float progress;

    public DraggingState(float f) {
        this.progress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraggingState)) {
            return false;
        }
        DraggingState draggingState = (DraggingState) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.progress, draggingState.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Dragging(progress=" + this.progress + ")";
    }
}
