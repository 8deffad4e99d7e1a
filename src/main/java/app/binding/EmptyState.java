/*
 * Stateless singleton SealedState variant; equals holds for any EmptyState, so an instance other
 * than INSTANCE still compares equal.
 */
package app.binding;

import state.SealedState;

public final class EmptyState extends SealedState {
    public static final EmptyState INSTANCE = new EmptyState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyState) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed hash matches equals, since all instances are equal.
        return -1330718196;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
