/*
 * Immutable value that describes a gesture transform by position, scale and angle. It compares
 * field by field, hashes to match, and prints a readable string form.
 */
package app.layer;

public final class GestureTransformInfo {
    public final float angle;
    public final float scale;
    public final float x;
    public final float y;

    /**
     * The arguments run x, y, scale, angle, which is not the order the fields are declared in.
     */
    public GestureTransformInfo(float x, float y, float scale, float angle) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.angle = angle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GestureTransformInfo)) {
            return false;
        }
        GestureTransformInfo gestureTransformInfo = (GestureTransformInfo) other;
        // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, which keeps equals
        // consistent with Float.hashCode.
        return Float.compare(this.x, gestureTransformInfo.x) == 0
                && Float.compare(this.y, gestureTransformInfo.y) == 0
                && Float.compare(this.scale, gestureTransformInfo.scale) == 0
                && Float.compare(this.angle, gestureTransformInfo.angle) == 0;
    }

    @Override
    public final int hashCode() {
        // Expands to ((x*31 + y)*31 + scale)*31 + angle, taken over the Float hash codes.
        return Float.hashCode(this.angle) +
                (Float.hashCode(scale) + (Float.hashCode(this.y) + Float.hashCode(this.x) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GestureTransformInfo(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", scale=");
        builder.append(this.scale);
        builder.append(", angle=");
        builder.append(angle);
        builder.append(")");
        return builder.toString();
    }
}
