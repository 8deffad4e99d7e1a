/*
 * Static helpers that put a Placeable at a position in its parent. Each first copies the
 * placement's layerEnabled flag onto the placeable when it is a NodePlaceable, then calls placeAt
 * with the position plus the placeable's offset, which Placeable.recomputeSize sets to half the
 * gap between the constraint-coerced size and the measured size, centering it. Relative variants
 * mirror x for non-Ltr directions, and WithLayer variants pass PlacementLayer.DEFAULT as the layer
 * block. The z-index given to placeAt is always 0.
 */
package ui.layout;

import com.android.billingclient.api.q_2;
import functions.Function1;
import ui.node.NodePlaceable;
import ui.unit.IntOffset;
import ui.unit.LayoutDirection;

/**
 * A scope used to place a [Placeable] into its parent layout.
 */
public abstract class Placement {
    public abstract LayoutDirection getLayoutDirection();
    /**
     * Parent width used for mirroring; a width of 0 turns mirroring off.
     */
    public abstract int getWidth();

    /**
     * Copied by prepareLayer onto each NodePlaceable placed through this scope; other Placeable
     * types never see it.
     */
    public boolean layerEnabled;

    public static final void prepareLayer(Placement placement, Placeable placeable) {
        if (placeable instanceof NodePlaceable) {
            ((NodePlaceable) placeable).setLayerEnabled(placement.layerEnabled);
        }
    }

    public static void placeAbsolute(Placement placement, Placeable placeable, long j) {
        Placement.prepareLayer(placement, placeable);
        placeable.placeAt(IntOffset.plus(j, placeable.offset), 0.0f, null);
    }

    public static void placeAbsoluteWithLayer(Placement placement, Placeable placeable, long j) {
        int i = PlacementDefaults.DefaultZIndex;
        PlacementLayer outerLayer = PlacementLayer.DEFAULT;
        Placement.prepareLayer(placement, placeable);
        placeable.placeAt(IntOffset.plus(j, placeable.offset), 0.0f, outerLayer);
    }

    public static void placeRelative(Placement placement, Placeable placeable, long j) {
        // In any direction other than Ltr with a nonzero parent width, x becomes parentWidth -
        // childWidth - x and y is kept. Example: parent 300, child 100, x 20 gives x 180, so the
        // child's right edge sits 20 px from the parent's right edge.
        if (placement.getLayoutDirection() != LayoutDirection.Ltr && placement.getWidth() != 0) {
            j = q_2.a((placement.getWidth() - placeable.width) - ((int) (j >> 32)), (int) (j & 4294967295L));
        }
        Placement.prepareLayer(placement, placeable);
        placeable.placeAt(IntOffset.plus(j, placeable.offset), 0.0f, null);
    }

    public static void placeRelativeWithLayer(Placement placement, Placeable placeable, long j) {
        int i = PlacementDefaults.DefaultZIndex;
        PlacementLayer outerLayer = PlacementLayer.DEFAULT;
        if (placement.getLayoutDirection() != LayoutDirection.Ltr && placement.getWidth() != 0) {
            j = q_2.a((placement.getWidth() - placeable.width) - ((int) (j >> 32)), (int) (j & 4294967295L));
        }
        Placement.prepareLayer(placement, placeable);
        placeable.placeAt(IntOffset.plus(j, placeable.offset), 0.0f, outerLayer);
    }

    public static void placeAbsolute(Placement place, Placeable placeable, int x, int y) {
        long position = q_2.a(x, y);
        Placement.prepareLayer(place, placeable);
        placeable.placeAt(IntOffset.plus(position, placeable.offset), 0.0f, null);
    }

    public static void placeRelative(Placement place, Placeable placeable, int x, int y) {
        long position = q_2.a(x, y);
        if (place.getLayoutDirection() != LayoutDirection.Ltr && place.getWidth() != 0) {
            position = q_2.a((place.getWidth() - placeable.width) - ((int) (position >> 32)), (int) (position & 4294967295L));
        }
        Placement.prepareLayer(place, placeable);
        placeable.placeAt(IntOffset.plus(position, placeable.offset), 0.0f, null);
    }

    /**
     * When flags has the 8 bit set, the incoming layerBlock is replaced by PlacementLayer.DEFAULT;
     * otherwise it is used as passed, null included.
     */
    public static void placeAbsolute(Placement place, Placeable placeable, int x, int y, Function1 layerBlock, int flags) {
        // Bit 8 of flags selects the default layer block.
        if ((flags & 8) != 0) {
            int i = PlacementDefaults.DefaultZIndex;
            layerBlock = PlacementLayer.DEFAULT;
        }
        long position = q_2.a(x, y);
        Placement.prepareLayer(place, placeable);
        placeable.placeAt(IntOffset.plus(position, placeable.offset), 0.0f, layerBlock);
    }

    public static void placeRelativeWithLayer(Placement place, Placeable placeable, int x, int y) {
        int i = PlacementDefaults.DefaultZIndex;
        PlacementLayer outerLayer = PlacementLayer.DEFAULT;
        long position = q_2.a(x, y);
        if (place.getLayoutDirection() != LayoutDirection.Ltr && place.getWidth() != 0) {
            position = q_2.a((place.getWidth() - placeable.width) - ((int) (position >> 32)), (int) (position & 4294967295L));
        }
        Placement.prepareLayer(place, placeable);
        placeable.placeAt(IntOffset.plus(position, placeable.offset), 0.0f, outerLayer);
    }
}
