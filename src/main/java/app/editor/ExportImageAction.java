package app.editor;

import app.util2.AppUtils;

public final class ExportImageAction extends AppUtils {

    public static final ExportImageAction INSTANCE = new ExportImageAction(4);

    /**
     * Every ExportImageAction equals every other one, so hashCode returns a fixed constant to
     * match.
     */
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

    public ExportImageAction(int code) {
        super(code);
    }
}
