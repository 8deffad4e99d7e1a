/*
 * Reads the scroll position of a lazy grid. Variant 0 reports whether the grid has moved off the
 * very top, and any other variant returns the first visible index and its offset as a pair.
 */
package app.editor2;

import androidx.compose.foundation.lazy.grid.LazyGridState;

public final class ConceptCountLambda implements kotlin.jvm.functions.Function0<Object> {

    public final int variant;

    public final LazyGridState listState;

    public ConceptCountLambda(LazyGridState state, int i) {
        this.variant = i;
        this.listState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                LazyGridState conceptsState = this.listState;
                // Either test alone would miss a case: index 0 with offset 12 is already scrolled,
                // so this returns true.
                return Boolean.valueOf(conceptsState.getFirstVisibleItemIndex() > 0 || conceptsState.getFirstVisibleItemScrollOffset() > 0);
            default:
                LazyGridState conceptsState2 = this.listState;
                return new kotlin.Pair(Integer.valueOf(conceptsState2.getFirstVisibleItemIndex()), Integer.valueOf(conceptsState2.getFirstVisibleItemScrollOffset()));
        }
    }
}
