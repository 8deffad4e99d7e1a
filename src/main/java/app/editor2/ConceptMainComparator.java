package app.editor2;

import app.watermark2.AppUtils;
import java.util.Comparator;
import ixvelio.app.remove.melvovan.data.template.Concept;

// Orders main concepts before the others.
public final class ConceptMainComparator implements Comparator {
    public final int variant;

    public ConceptMainComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.variant) {
            case 0:
                // b is compared against a, which reverses the order. Both variants compare the
                // same way.
                return ag.b_2.e(Boolean.valueOf(AppUtils.orFalse(((Concept) b).isMain())), Boolean.valueOf(AppUtils.orFalse(((Concept) a).isMain())));
            default:
                return ag.b_2.e(Boolean.valueOf(AppUtils.orFalse(((Concept) b).isMain())), Boolean.valueOf(AppUtils.orFalse(((Concept) a).isMain())));
        }
    }
}
