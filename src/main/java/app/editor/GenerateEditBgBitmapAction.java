/*
 * Stateless UiEvent used through its shared INSTANCE. Any two GenerateEditBgBitmapAction objects
 * are equal and share one constant hash, and toString gives the event's name.
 */
package app.editor;

import uievent.UiEvent;

public final class GenerateEditBgBitmapAction implements UiEvent {

    public static final GenerateEditBgBitmapAction INSTANCE = new GenerateEditBgBitmapAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenerateEditBgBitmapAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1285763232;
    }

    @Override
    public final String toString() {
        return "GenerateEditBgBitmap";
    }

    public GenerateEditBgBitmapAction() {
    }
}
