package ui.layout;

import com.android.billingclient.api.q_2;
import functions.Function1;
import ui.unit.Constraints;
import ui.unit.IntSize;
import util.AppContextHolder;

/**
 * The result of measuring a child. The parent places it through a [Placement].
 */
public abstract class Placeable {
    public int width;
    public int height;
    /**
     * Width is kept in the high 32 bits and height in the low 32 bits; the getters below read them
     * back that way.
     */
    public long measuredSize = com.bumptech.glide.c_2.a(0, 0);
    public long constraints = PlacementDefaults.DefaultOffset;
    public long offset = 0;

    /**
     * Places this placeable at the given position.
     *
     * @param position in pixels in the parent's coordinates
     * @param zIndex the z-index passed along with the placement
     * @param layerBlock block for the drawing layer of the placeable, or null
     */
    public abstract void placeAt(long position, float zIndex, Function1 layerBlock);

    /**
     * Returns the value associated to the [AlignmentLine].
     */
    public abstract int get(AlignmentLine line);

    /** The measured height */
    public int getMeasuredHeight() {
        return (int) (measuredSize & 0xffffffffL);
    }

    /** The measured width */
    public int getMeasuredWidth() {
        return (int) (measuredSize >> 32);
    }

    /**
     * Recomputes only when the constraints actually change, so repeated equal calls cost nothing.
     */
    public final void setConstraints(long newConstraints) {
        if (!Constraints.areEqual(this.constraints, newConstraints)) {
            this.constraints = newConstraints;
            recomputeSize();
        }
    }

    /**
     * The parent data associated with the child; null by default.
     */
    public Object getParentData() {
        return null;
    }

    public final void recomputeSize() {
        // The reported size is the measured size clamped into the current constraints, so it can
        // differ from getMeasuredWidth.
        this.width = AppContextHolder.coerceIn((int) (this.measuredSize >> 32), Constraints.getMinWidth(this.constraints), Constraints.getMaxWidth(this.constraints));
        this.height = AppContextHolder.coerceIn((int) (this.measuredSize & 0xffffffffL), Constraints.getMinHeight(this.constraints), Constraints.getMaxHeight(this.constraints));

        // Centres the measured content inside the clamped size. Example: measured 120, clamped to
        // 100 gives (100-120)/2 = -10. The integer division truncates toward zero, so -21 becomes
        // -10.
        this.offset = q_2.a(
                (this.width - (int) (this.measuredSize >> 32)) / 2,
                (this.height - (int) (this.measuredSize & 0xffffffffL)) / 2
        );
    }

    /**
     * Sets the size determined by the layout node's layout measurement.
     */
    public final void setMeasuredSize(long newHeight) {
        // Takes the whole packed size, width high and height low, despite the parameter name.
        if (!IntSize.areEqual(measuredSize, newHeight)) {
            measuredSize = newHeight;
            recomputeSize();
        }
    }
}
