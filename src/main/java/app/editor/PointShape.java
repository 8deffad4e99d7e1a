/*
 * Immutable Shape for a point with a radius, compared and hashed by its three floats.
 */
package app.editor;

import app.text.StringBuilderUtils;

public final class PointShape extends Shape {
    public final float radius;
    public final float startX;
    public final float startY;

    public PointShape(float startX, float startY, float radius) {
        this.startX = startX;
        this.startY = startY;
        this.radius = radius;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointShape)) {
            return false;
        }
        PointShape pointShape = (PointShape) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
        // Float.hashCode.
        return Float.compare(this.startX, pointShape.startX) == 0 && Float.compare(this.startY, pointShape.startY) == 0 && Float.compare(this.radius, pointShape.radius) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equivalent to (startX * 31 + startY) * 31 + radius over the float hashes, with int
        // overflow wrapping.
        return Float.hashCode(this.radius) + (Float.hashCode(this.startY) + Float.hashCode(this.startX) * 31) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Point(startX=").append(this.startX).append(", startY=").append(this.startY).append(", radius="),
                this.radius, ")");
    }
}
