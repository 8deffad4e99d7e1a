/*
 * Compares two Concept objects by whether AppUtils.isTrue accepts their main flag, and both
 * variants compute the same result.
 */
package app.editor2;

import app.watermark2.AppUtils;
import java.util.Comparator;
import ixvelio.app.remove.melvovan.data.template.Concept;

// Orders main concepts before the others.
public final class ConceptMainComparator implements Comparator<Object> {
    public final int variant;

    public ConceptMainComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.variant) {
            case 0:
                // Passing b first reverses the natural order. Since false sorts below true, a main
                // concept compares as less and goes first, and two main or two non-main concepts
                // compare as 0.
                return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(AppUtils.INSTANCE.isTrue(((Concept) b).isMain())), Boolean.valueOf(AppUtils.INSTANCE.isTrue(((Concept) a).isMain())));
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(AppUtils.INSTANCE.isTrue(((Concept) b).isMain())), Boolean.valueOf(AppUtils.INSTANCE.isTrue(((Concept) a).isMain())));
        }
    }
}
