/*
 * TemplatesState variant that carries the loaded template list with value semantics: equality,
 * hashCode and toString all follow the list.
 */
package app.binding;

import java.util.ArrayList;

public final class LoadedState extends TemplatesState {
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final ArrayList templates;

    public LoadedState(ArrayList arrayList) {
        this.templates = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedState)) {
            return false;
        }
        // ArrayList equality compares elements in order, so the same templates in a different
        // order are unequal.
        if (!this.templates.equals(((LoadedState) obj).templates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.templates.hashCode();
    }

    @Override
    public final String toString() {
        return "Loaded(templates=" + this.templates + ")";
    }
}
