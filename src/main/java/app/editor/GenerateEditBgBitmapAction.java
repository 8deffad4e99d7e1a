package app.editor;

import app.util2.AppUtils;

public final class GenerateEditBgBitmapAction extends AppUtils {

    public static final GenerateEditBgBitmapAction INSTANCE = new GenerateEditBgBitmapAction(4);

    /**
     * Any two instances compare equal, which is why hashCode returns one fixed constant for all of
     * them.
     */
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

    public GenerateEditBgBitmapAction(int code) {
        super(code);
    }
}
