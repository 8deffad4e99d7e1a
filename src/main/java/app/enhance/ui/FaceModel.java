/*
 * Selection item identified only by an integer face id. equals and hashCode both use just faceId,
 * so two instances with the same id are equal and hash alike, and toString prints, e.g.,
 * Face(id=3).
 */
package app.enhance.ui;

import app.model.SelectionItem;

public final class FaceModel extends SelectionItem {
    public final int faceId;

    public FaceModel(int faceId) {
        this.faceId = faceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FaceModel)) {
            return false;
        } else {
            FaceModel face = (FaceModel) other;
            return this.faceId == face.faceId;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(faceId);
    }

    @Override
    public final String toString() {
        int faceId = this.faceId;
        return new StringBuilder("Face(id=").append(faceId).append(")").toString();
    }
}
