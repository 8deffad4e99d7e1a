/*
 * Navigation directions for the crop action, carrying a bitmap path and a mask path in a HashMap.
 * The constructor checks and stores both, and getArguments builds the Bundle handed over with the
 * navigation. equals and hashCode compare by the stored values.
 */
package app.editor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.strings.StringTable;

import ixvelio.app.remove.R;

public final class ToCropDirections implements NavDirections {
    /**
     * HashMap keyed by argument name. It is public and mutable, so the null branches below only
     * matter if it is changed after construction.
     */
    public final HashMap arguments;

    public ToCropDirections(String str, String str2) {
        HashMap map = new HashMap();
        this.arguments = map;
        // Checked before maskPath, so when both are null the exception names bitmapPath.
        if (str == null) {
            throw new IllegalArgumentException("Argument \"bitmapPath\" is marked as non-null but was passed a null value.");
        }
        map.put("bitmapPath", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"maskPath\" is marked as non-null but was passed a null value.");
        }
        map.put("maskPath", str2);
    }

    @Override // NavDirections
    public final int getActionId() {
        return R.id.to_crop;
    }

    @Override // NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap map = this.arguments;
        // Each entry is copied only when its key is present. The first uses
        // StringTable.ARGUMENT_KEY as both the lookup key and the Bundle key.
        String argumentKey = StringTable.ARGUMENT_KEY;
        if (map.containsKey(argumentKey)) {
            bundle.putString(argumentKey, (String) map.get(argumentKey));
        }
        if (map.containsKey("maskPath")) {
            bundle.putString("maskPath", (String) map.get("maskPath"));
        }
        return bundle;
    }

    public final String getBitmapPath() {
        return (String) this.arguments.get("bitmapPath");
    }

    public final String getMaskPath() {
        return (String) this.arguments.get("maskPath");
    }

    @Override
    public final int hashCode() {
        // With h1 and h2 as the two path hashes, the result is ((h1 + 31) * 31 + h2) * 31 plus the
        // action literal, wrapping on overflow; a null path counts as 0.
        return ((((getBitmapPath() != null ? getBitmapPath().hashCode() : 0) + 31) * 31) + (getMaskPath() != null ? getMaskPath().hashCode() : 0)) * 31 + 2131363245;
    }

    @Override
    public final String toString() {
        return "ToCrop(actionId=2131363245){bitmapPath=" + getBitmapPath() + ", maskPath=" + getMaskPath() + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only exact ToCropDirections instances can be equal. Key presence and each path must
        // match, with two nulls counting as equal.
        if (obj != null && getClass() == obj.getClass()) {
            ToCropDirections toCropDirections = (ToCropDirections) obj;
            if (this.arguments.containsKey("bitmapPath") != toCropDirections.arguments.containsKey("bitmapPath")) {
                return false;
            }
            if (getBitmapPath() == null ? toCropDirections.getBitmapPath() != null : !getBitmapPath().equals(toCropDirections.getBitmapPath())) {
                return false;
            }
            if (this.arguments.containsKey("maskPath") != toCropDirections.arguments.containsKey("maskPath")) {
                return false;
            }
            if (getMaskPath() == null ? toCropDirections.getMaskPath() != null : !getMaskPath().equals(toCropDirections.getMaskPath())) {
                return false;
            }
            return true;
        }
        return false;
    }
}
