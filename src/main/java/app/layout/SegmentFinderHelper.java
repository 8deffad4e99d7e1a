/*
 * Singleton that produces an int array for a text layout and a RectF, choosing one of two
 * SegmentFinder constructions based on i.
 */
package app.layout;

import android.graphics.RectF;
import android.text.SegmentFinder;

public final class SegmentFinderHelper {

    public static final SegmentFinderHelper INSTANCE = new SegmentFinderHelper();

    public final int[] findSegments(r2.x_2 textLayout, RectF rectF, int i, wn.p_2 function2) {
        SegmentFinder segmentFinder;
        // i of 1 builds the finder through s2.b_2.a from the layout text and textLayout.j(). Any
        // other value goes through l0.p_2, calling o() first. Both paths end in l0.p_2.v, with
        // function2 wrapped in r2.a_2.
        if (i == 1) {
            segmentFinder = s2.b_2.a.a(new kg.g_2(15, textLayout.f.getText(), textLayout.j()));
        } else {
            l0.p_2.o();
            segmentFinder = l0.p_2.j(l0.p_2.i(textLayout.f.getText(), textLayout.a));
        }
        return l0.p_2.v(textLayout.f, rectF, segmentFinder, new r2.a_2(function2));
    }
}
