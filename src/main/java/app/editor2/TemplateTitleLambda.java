package app.editor2;

import app.asset.thumbnail.PickerUiState;
import app.colors.ColorValues;
import app.paging.PageInfo;

/**
 * Shows "page/total" for the pager. Variant 0 reads LifecycleScopes state and variant 1 reads
 * PickerUiState.
 */
public final class TemplateTitleLambda implements wn.p_2 {
    public final int variant;

    public final f0.d_2 pagerState;
    public final z7.b_2 pagingItems;
    public final w0.w0_2 uiState;

    public TemplateTitleLambda(f0.d_2 pagerState, z7.b_2 pagingItems, w0.w0_2 mutableState, int i) {
        this.variant = i;
        this.pagerState = pagerState;
        this.pagingItems = pagingItems;
        this.uiState = mutableState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                w0.o_2 p02 = (w0.o_2) p0;
                // Drawing is skipped with L() only when the low two bits of p1 equal 2 and x()
                // returns true.
                if ((((Number) p1).intValue() & 3) != 2 || !p02.x()) {
                    // The page index starts at zero, so the first page shows as 1, as in "1/12".
                    int i = this.pagerState.j() + 1;
                    PageInfo pageInfo = ((LifecycleScopes) this.uiState.getValue()).pageInfo;
                    // Without pageInfo, the total comes from pagingItems.d() instead.
                    Object total = pageInfo != null ? pageInfo.totalCount : this.pagingItems.d();
                    t0.p4.b(i + "/" + total, null, ColorValues.textColor, 0L, null, v2.z_2.d, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((t0.w4_2) p02.k(t0.x4_2.a)).h, p02, 196992, 0, 65498);
                } else {
                    p02.L();
                }
                return jn.c0_2.a;
            default:
                w0.o_2 p03 = (w0.o_2) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !p03.x()) {
                    int i2 = this.pagerState.j() + 1;
                    PageInfo pageInfo2 = ((PickerUiState) this.uiState.getValue()).pageInfo;
                    Object total2 = pageInfo2 != null ? pageInfo2.totalCount : this.pagingItems.d();
                    t0.p4.b(i2 + "/" + total2, null, ColorValues.textColor, 0L, null, v2.z_2.d, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((t0.w4_2) p03.k(t0.x4_2.a)).h, p03, 196992, 0, 65498);
                } else {
                    p03.L();
                }
                return jn.c0_2.a;
        }
    }
}
