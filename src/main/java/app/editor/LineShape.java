/*
 * Immutable Shape for a line segment from a start point to an end point, compared by value.
 */
package app.editor;

import app.text.StringBuilderUtils;

public final class LineShape extends Shape {
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;

    public LineShape(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineShape)) {
            return false;
        }
        LineShape lineShape = (LineShape) obj;
        // Float.compare, unlike ==, makes NaN equal to NaN and tells 0.0f apart from -0.0f, which
        // keeps equals in step with Float.hashCode.
        if (Float.compare(this.startX, lineShape.startX) != 0 || Float.compare(this.startY, lineShape.startY) != 0 || Float.compare(this.endX, lineShape.endX) != 0 || Float.compare(this.endY, lineShape.endY) != 0) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Standard 31-multiplier chain over the four coordinates in field order, so swapping start
        // and end yields a different hash, while equal lines hash alike.
        int hash = Float.hashCode(this.startX) * 31;
        int withStartY = (Float.hashCode(this.startY) + hash) * 31;
        int withEndX = (Float.hashCode(this.endX) + withStartY) * 31;
        return Float.hashCode(this.endY) + withEndX;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Line(startX=").append(this.startX).append(", startY=").append(this.startY).append(", endX=")
                .append(this.endX).append(", endY="), this.endY, ")");
    }
}
