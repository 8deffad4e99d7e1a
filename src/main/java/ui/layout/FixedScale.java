/*
 * A ScaleFactor that ignores both inputs and always returns the pair 1.0 and 1.0 packed by
 * ScaleFactors.pack; every FixedScale equals every other and all share one hash.
 */
package ui.layout;

import ui.scale.ScaleFactors;

public final class FixedScale implements ScaleFactor {
    @Override
    public final long scale(long other, long other2) {
        return ScaleFactors.pack(1.0f, 1.0f);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedScale)) {
            return false;
        }
        return Float.compare(1.0f, 1.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(1.0f);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
