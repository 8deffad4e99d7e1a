package app.binding;

import state.SealedState;

/**
 * Singleton state. Equality goes by class, and every instance shares one fixed hash code.
 */
public final class UninitializedState extends SealedState {
    public static final UninitializedState INSTANCE = new UninitializedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UninitializedState) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 261454920;
    }

    @Override
    public final String toString() {
        // The text is "UnInitializer", not the class name. Log matching must use this spelling.
        return "UnInitializer";
    }
}
