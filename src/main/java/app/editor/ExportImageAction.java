/*
 * Stateless UiEvent with one shared INSTANCE. equals accepts any ExportImageAction and hashCode is
 * a constant, so even separately constructed instances compare and hash alike.
 */
package app.editor;

import uievent.UiEvent;

public final class ExportImageAction implements UiEvent {

    public static final ExportImageAction INSTANCE = new ExportImageAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportImageAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1541394138;
    }

    @Override
    public final String toString() {
        return "ExportImage";
    }

    public ExportImageAction() {
    }
}
