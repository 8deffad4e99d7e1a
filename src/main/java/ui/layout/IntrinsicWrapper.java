/*
 * Adapts an IntrinsicMeasurable so it can be measured: the four intrinsic queries and
 * getParentData pass straight through, while measure returns an IntrinsicPlaceable whose size
 * takes one side from the constraints and the other from an intrinsic query. dimension picks the
 * intrinsic side and intrinsicMode picks max or min queries. wrapperKind does not change
 * behaviour; every switch branch does the same work, and measure only forwards it as the
 * IntrinsicPlaceable's third argument.
 */
package ui.layout;

import ui.unit.Constraints;

/**
 * Wraps an [IntrinsicMeasurable], delegating the intrinsic measurements to it.
 * Measuring yields a placeable sized from one of its intrinsic dimensions.
 */
public final class IntrinsicWrapper implements IntrinsicMeasurable {
    /**
     * Forwarded unchanged as the third constructor argument of each IntrinsicPlaceable; the
     * delegating methods ignore it.
     */
    public final int wrapperKind;
    public final IntrinsicMeasurable measurable;
    /**
     * 2 selects max intrinsic queries; any other value selects min ones.
     */
    public final int intrinsicMode;
    /**
     * 1 makes width intrinsic and height come from constraints; any other value makes height
     * intrinsic and width come from constraints.
     */
    public final int dimension;

    public IntrinsicWrapper(IntrinsicMeasurable measurable, int intrinsicMode, int dimension, int wrapperKind) {
        this.wrapperKind = wrapperKind;
        this.measurable = measurable;
        this.intrinsicMode = intrinsicMode;
        this.dimension = dimension;
    }

    @Override
    public final int maxIntrinsicWidth(int it) {
        // All three branches are identical, as in every delegating method here, so the result is
        // the wrapped measurable's answer for any wrapperKind.
        switch (this.wrapperKind) {
            case 0 :
                return this.measurable.maxIntrinsicWidth(it);
            case 1 :
                return this.measurable.maxIntrinsicWidth(it);
            default :
                return this.measurable.maxIntrinsicWidth(it);
        }
    }

    @Override
    public final Placeable measure(long constraints) {
        // 32767 is used for a side whose constraint is unbounded.
        switch (this.wrapperKind) {
            case 0 :
                if (dimension == 1) {
                    // intrinsicMode 2 picks the max width query; any other mode picks the min width
                    // query. Both receive the max height, even when it is unbounded. Example: a
                    // bounded max height of 100 gives height 100; an unbounded one gives 32767.
                    return new IntrinsicPlaceable(intrinsicMode == 2 ? measurable.maxIntrinsicWidth(Constraints.getMaxHeight(constraints)) : measurable.minIntrinsicWidth(Constraints.getMaxHeight(constraints)), Constraints.hasBoundedHeight(constraints) ? Constraints.getMaxHeight(constraints) : 32767, 0);
                }
                // The width is the max width, or 32767 when unbounded. The height is an
                // intrinsic height taken at the max width.
                return new IntrinsicPlaceable(Constraints.hasBoundedWidth(constraints) ? Constraints.getMaxWidth(constraints) : 32767, intrinsicMode == 2 ? measurable.maxIntrinsicHeight(Constraints.getMaxWidth(constraints)) : measurable.minIntrinsicHeight(Constraints.getMaxWidth(constraints)), 0);
            // Same sizing as case 0; only the trailing argument differs, 1 here and 2 in the
            // default branch.
            case 1 :
                if (dimension == 1) {
                    return new IntrinsicPlaceable(intrinsicMode == 2 ? measurable.maxIntrinsicWidth(Constraints.getMaxHeight(constraints)) : measurable.minIntrinsicWidth(Constraints.getMaxHeight(constraints)), Constraints.hasBoundedHeight(constraints) ? Constraints.getMaxHeight(constraints) : 32767, 1);
                }
                // Example with intrinsicMode 2 and a bounded max width of 200: width 200 and
                // height maxIntrinsicHeight(200).
                return new IntrinsicPlaceable(Constraints.hasBoundedWidth(constraints) ? Constraints.getMaxWidth(constraints) : 32767, intrinsicMode == 2 ? measurable.maxIntrinsicHeight(Constraints.getMaxWidth(constraints)) : measurable.minIntrinsicHeight(Constraints.getMaxWidth(constraints)), 1);
            // Any wrapperKind other than 0 or 1, negative values included, lands here.
            default :
                if (dimension == 1) {
                    return new IntrinsicPlaceable(intrinsicMode == 2 ? measurable.maxIntrinsicWidth(Constraints.getMaxHeight(constraints)) : measurable.minIntrinsicWidth(Constraints.getMaxHeight(constraints)), Constraints.hasBoundedHeight(constraints) ? Constraints.getMaxHeight(constraints) : 32767, 2);
                }
                return new IntrinsicPlaceable(Constraints.hasBoundedWidth(constraints) ? Constraints.getMaxWidth(constraints) : 32767, intrinsicMode == 2 ? measurable.maxIntrinsicHeight(Constraints.getMaxWidth(constraints)) : measurable.minIntrinsicHeight(Constraints.getMaxWidth(constraints)), 2);
        }
    }

    @Override
    public final int minIntrinsicWidth(int it) {
        switch (this.wrapperKind) {
            case 0 :
                return this.measurable.minIntrinsicWidth(it);
            case 1 :
                return this.measurable.minIntrinsicWidth(it);
            default :
                return this.measurable.minIntrinsicWidth(it);
        }
    }

    @Override
    public final Object getParentData() {
        switch (this.wrapperKind) {
            case 0 :
                return this.measurable.getParentData();
            case 1 :
                return this.measurable.getParentData();
            default :
                return this.measurable.getParentData();
        }
    }

    @Override
    public final int minIntrinsicHeight(int it) {
        switch (this.wrapperKind) {
            case 0 :
                return this.measurable.minIntrinsicHeight(it);
            case 1 :
                return this.measurable.minIntrinsicHeight(it);
            default :
                return this.measurable.minIntrinsicHeight(it);
        }
    }

    @Override
    public final int maxIntrinsicHeight(int it) {
        switch (this.wrapperKind) {
            case 0 :
                return this.measurable.maxIntrinsicHeight(it);
            case 1 :
                return this.measurable.maxIntrinsicHeight(it);
            default :
                return this.measurable.maxIntrinsicHeight(it);
        }
    }
}
