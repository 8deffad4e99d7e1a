/*
 * A singleton ProcessingStatus for the loading phase: every LoadingState compares equal, shares
 * one fixed hash and prints as Loading.
 */
package app.editor2;

import app.status.ProcessingStatus;

public final class LoadingState extends ProcessingStatus {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LoadingState;
    }

    @Override
    public final int hashCode() {
        return -1185703021;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
