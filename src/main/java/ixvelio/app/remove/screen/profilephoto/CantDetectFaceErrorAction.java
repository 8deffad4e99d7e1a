/*
 * Stateless singleton UI event. Every instance is equal to every other and shares one constant
 * hash, so consumers can match it by value or by reference.
 */
package ixvelio.app.remove.screen.profilephoto;

import uievent.UiEvent;

public final class CantDetectFaceErrorAction implements UiEvent {
    public static final CantDetectFaceErrorAction INSTANCE = new CantDetectFaceErrorAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CantDetectFaceErrorAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant is consistent with equals, because all instances compare equal.
        return 1315640721;
    }

    @Override
    public final String toString() {
        return "CantDetectFaceErrorAction";
    }
}
