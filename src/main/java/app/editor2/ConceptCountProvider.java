/*
 * Answers two questions about a view model's template. Variant 0 fetches the Template kept under
 * the "template" key of its saved state handle. Any other variant counts the template's non-null
 * concepts whose replaceable flag AppUtils.isTrue accepts. The saved state must hold the template
 * before variant 0 runs.
 */
package app.editor2;

import app.watermark2.AppUtils;
import java.util.Collection;
import java.util.Iterator;
import ixvelio.app.remove.melvovan.data.template.Concept;
import ixvelio.app.remove.melvovan.data.template.Template;

public final class ConceptCountProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final AssetProcessingViewModel viewModel;

    public ConceptCountProvider(AssetProcessingViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Object template = this.viewModel.getSavedStateHandle().get("template");
                if (template != null) {
                    return (Template) template;
                }
                // A missing or null entry throws IllegalArgumentException rather than returning
                // null.
                throw new IllegalArgumentException("Required value was null.");
            default:
                // Counts the replaceable concepts of the template.
                Iterable<Concept> nonNullConcepts = (Iterable) this.viewModel.getTemplate().getNonNullConcepts();
                boolean z = nonNullConcepts instanceof Collection;
                int count = 0;
                // An empty collection returns 0 without iterating, while an Iterable that is not a
                // Collection is always iterated, even when empty.
                if (!z || !((Collection) nonNullConcepts).isEmpty()) {
                    Iterator<Concept> it = nonNullConcepts.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        // Example: three concepts where isTrue accepts the first and third give a
                        // count of 2.
                        if (AppUtils.INSTANCE.isTrue(it.next().isReplaceable())) {
                            i++;
                            // A count that wraps negative past Integer.MAX_VALUE is never
                            // returned. CollectionsKt.throwCountOverflow() is called, then throw null raises
                            // NullPointerException.
                            if (i < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    count = i;
                }
                return count;
        }
    }
}
