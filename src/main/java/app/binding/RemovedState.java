/*
 * Stateless singleton SealedState variant; equals holds for any RemovedState, so a second instance
 * still equals INSTANCE.
 */
package app.binding;

import state.SealedState;

public final class RemovedState extends SealedState {
    public static final RemovedState INSTANCE = new RemovedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RemovedState) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed hash matches equals, since all instances are equal.
        return -499238561;
    }

    @Override
    public final String toString() {
        return "Removed";
    }
}
