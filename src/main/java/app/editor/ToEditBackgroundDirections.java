/*
 * Navigation directions for the edit-background action, with one required editFilePath argument.
 * The argument is kept in a HashMap and copied into the Bundle by getArguments, and equality and
 * hashing follow that one value.
 */
package app.editor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ixvelio.app.remove.R;

public final class ToEditBackgroundDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToEditBackgroundDirections(String str) {
        // A null path is rejected here, so a freshly built object always holds a non-null
        // editFilePath.
        if (str == null) {
            throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("editFilePath", str);
    }

    @Override // NavDirections
    public final int getActionId() {
        return R.id.to_edit_background;
    }

    @Override // NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap map = this.arguments;
        // The key is copied only if present, so the Bundle stays empty if the entry was removed
        // from the public map.
        if (map.containsKey("editFilePath")) {
            bundle.putString("editFilePath", (String) map.get("editFilePath"));
        }
        return bundle;
    }

    public final String getEditFilePath() {
        return (String) this.arguments.get("editFilePath");
    }

    @Override
    public final int hashCode() {
        // A null path counts as 0. For a path hash h this gives (h + 31) * 31 plus the action
        // literal, wrapping on overflow.
        return ((getEditFilePath() != null ? getEditFilePath().hashCode() : 0) + 31) * 31 + 2131363246;
    }

    @Override
    public final String toString() {
        return "ToEditBackground(actionId=2131363246){editFilePath=" + getEditFilePath() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only exact class matches compare, and both the key presence check and the null-safe path
        // comparison must agree.
        if (obj != null && getClass() == obj.getClass()) {
            ToEditBackgroundDirections toEditBackgroundDirections = (ToEditBackgroundDirections) obj;
            if (this.arguments.containsKey("editFilePath") != toEditBackgroundDirections.arguments.containsKey("editFilePath")) {
                return false;
            }
            if (getEditFilePath() == null ? toEditBackgroundDirections.getEditFilePath() != null : !getEditFilePath().equals(toEditBackgroundDirections.getEditFilePath())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
