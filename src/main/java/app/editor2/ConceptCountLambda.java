package app.editor2;

public final class ConceptCountLambda implements wn.a_2 {

    public final int variant;

    public final e0.z_2 listState;

    public ConceptCountLambda(e0.z_2 state, int i) {
        this.variant = i;
        this.listState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                e0.z_2 conceptsState = this.listState;
                // True when either counter is positive. Variant 1 returns both counts as a pair
                // instead.
                return Boolean.valueOf(conceptsState.b.b.l() > 0 || conceptsState.b.c.l() > 0);
            default:
                e0.z_2 conceptsState2 = this.listState;
                return new jn.l_2(Integer.valueOf(conceptsState2.b.b.l()), Integer.valueOf(conceptsState2.b.c.l()));
        }
    }
}
