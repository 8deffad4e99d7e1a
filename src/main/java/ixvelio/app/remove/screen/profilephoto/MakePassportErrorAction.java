/*
 * Stateless singleton UI event. Every instance is equal to every other and shares one constant
 * hash, so consumers can match it by value or by reference.
 */
package ixvelio.app.remove.screen.profilephoto;

import uievent.UiEvent;

public final class MakePassportErrorAction implements UiEvent {
    public static final MakePassportErrorAction INSTANCE = new MakePassportErrorAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MakePassportErrorAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, which treats all instances as the same.
        return 920044309;
    }

    @Override
    public final String toString() {
        return "MakePassportErrorAction";
    }
}
