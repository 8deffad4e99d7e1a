/*
 * Lookup table for a switch on Lifecycle.Event. ON_STOP maps to 1, ON_START maps to 2, and every
 * other event maps to 0, the default case.
 */
package app.asset.thumbnail;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // Each entry is filled inside its own try, so an enum constant missing at runtime leaves
        // its slot at 0 and the rest of the table still loads.
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
