/*
 * Maps each Lifecycle.Event ordinal to a switch case: ON_RESUME gives 1, ON_PAUSE gives 2, and
 * every other event gives 0.
 */
package app.enhance.task;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // If the enum constant is missing at runtime, its slot is left at 0.
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
