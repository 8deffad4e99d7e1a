/*
 * A slot reuse policy that keeps nothing: getSlotsToRetain empties the set it is given and
 * areCompatible always answers false.
 */
package ui.layout;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;

public final class SlotIdPolicy implements SubcomposeSlotReusePolicy {
    public final int kind;

    public static final SlotIdPolicy noReuse = new SlotIdPolicy(0);
    public SlotIdPolicy(int n) {
        this.kind = n;
    }
    @Override
    public final void getSlotsToRetain(SubcomposeSlotReusePolicy.SlotIdsSet slotTable) {
        slotTable.clear();
    }

    @Override
    public final boolean areCompatible(Object obj1, Object obj2) {
        return false;
    }

    @Override
    public final String toString() {
        // Only kind 1 has a custom name; noReuse uses kind 0 and falls back to Object.toString.
        switch (kind) {
            case 1 :
                return "ReusedSlotId";
            default :
                return super.toString();
        }
    }
}
