package ui.layout;

public final class SlotIdPolicy implements SlotReusePolicy {
    /**
     * Affects only toString: 1 prints "ReusedSlotId", any other value prints the default.
     */
    public final int kind;

    public static final SlotIdPolicy noReuse = new SlotIdPolicy(0);
    public SlotIdPolicy(int n) {
        this.kind = n;
    }
    @Override
    public final void dispose(SlotTable slotTable) {
        // Disposal clears the whole table rather than keeping any slots.
        slotTable.clear();
    }

    @Override
    public final boolean areEquivalent(Object obj1, Object obj2) {
        // Always false, so no two slot ids are ever treated as equivalent.
        return false;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1 :
                return "ReusedSlotId";
            default :
                return super.toString();
        }
    }
}
