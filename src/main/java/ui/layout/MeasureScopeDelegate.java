/*
 * Acts as a measure scope built from a Density and a LayoutDirection: every density and
 * unit-conversion call is forwarded to the held Density, the direction is returned as stored, and
 * layout builds a MeasureResultImpl after validating the size.
 */
package ui.layout;

import functions.Function1;
import json.JsonUtils;
import java.util.Map;
import ui.unit.LayoutDirection;

public final class MeasureScopeDelegate implements MeasureScope, Density {
    public final Density density;
    public final LayoutDirection layoutDirection;

    public MeasureScopeDelegate(Density density, LayoutDirection layoutDirection) {
        this.layoutDirection = layoutDirection;
        this.density = density;
    }

    @Override
    public final boolean isFontScaleNonLinear() {
        return this.density.isFontScaleNonLinear();
    }

    @Override
    public final int roundToPx(float it) {
        return this.density.roundToPx(it);
    }

    @Override
    public final float toDpFromSp(long other) {
        return this.density.toDpFromSp(other);
    }

    @Override
    public final float toDpFromIntPx(int it) {
        return this.density.toDpFromIntPx(it);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float toDpFromPx(float it) {
        return this.density.toDpFromPx(it);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final float toSpFromPx(float it) {
        return this.density.toSpFromPx(it);
    }

    @Override
    public final MeasureResult layout(int it, int it2, Map map, Function1 function1) {
        int it3 = it < 0 ? 0 : it;
        // it is overwritten with the clamped height; the clamped width lives in it3 from here on.
        it = it2 < 0 ? 0 : it2;
        // ~0xffffff keeps only the bits above the low 24, so any size over 16777215 fails.
        // Example: 16777216 (0x1000000) leaves bit 24 set and throws, while -5 was already clamped
        // to 0 and passes.
        if ((~0xffffff & it3) != 0 || (~0xffffff & it) != 0) {
            JsonUtils.throwIllegalArgument("Size(" + it3 + " x " + it + ") is out of range. Each dimension must be between 0 and 16777215.");
            // throw null marks the branch as ending for the compiler; should the helper return, a
            // NullPointerException is raised instead.
            throw null;
        }
        return new MeasureResultImpl(it3, it, map);
    }

    @Override
    public final long toPackedSp(float it) {
        return this.density.toPackedSp(it);
    }

    @Override
    public final long toDpSize(long other) {
        return this.density.toDpSize(other);
    }

    @Override
    public final float toPxFromSp(long other) {
        return this.density.toPxFromSp(other);
    }

    @Override
    public final long toPxSize(long other) {
        return this.density.toPxSize(other);
    }

    @Override
    public final long toPackedDp(float it) {
        return this.density.toPackedDp(it);
    }
}
