package app.editor2;

import app.util3.Converter;
import java.util.List;

/**
 * Holds every argument of Converter.EditorScreen so the call can be repeated with the same values.
 */
public final class ScreenStateLambda implements wn.p_2 {
    public final List concepts;
    public final wn.a_2 onCancel;
    public final wn.l_2 onConceptChange;
    public final wn.a_2 onExport;
    public final wn.a_2 onShowPreview;
    public final wn.a_2 onTemplateClick;
    public final wn.l_2 onRetry;
    public final int changedFlags2;
    public final int changedFlags;
    public final int index;
    public final boolean isLoading;
    public final wn.l_2 onDismiss;
    public final wn.l_2 onSave;
    public final i1.o_2 contentState;
    public final z7.b_2 layoutState;
    public final LifecycleScopes viewModel;

    /**
     * Parameter order differs from field order. The function0..04 and i2/i3 parameters map to
     * fields by the assignments below, not by position.
     */
    public ScreenStateLambda(LifecycleScopes lifecycleScopes, z7.b_2 pagingItems, List list, wn.a_2 function0, wn.a_2 function02, wn.l_2 function1, wn.l_2 function12, wn.a_2 function03, wn.l_2 function13, wn.l_2 function14, boolean z, int i, wn.a_2 function04, i1.o_2 modifier, int i2, int i3) {
        this.viewModel = lifecycleScopes;
        this.layoutState = pagingItems;
        this.concepts = list;
        this.onTemplateClick = function0;
        this.onCancel = function02;
        this.onConceptChange = function1;
        this.onRetry = function12;
        this.onShowPreview = function03;
        this.onSave = function13;
        this.onDismiss = function14;
        this.isLoading = z;
        this.index = i;
        this.onExport = function04;
        this.contentState = modifier;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        w0.o_2 p02 = (w0.o_2) p0;
        ((Number) p1).intValue();
        int t = vh.a_2.k(this.changedFlags | 1);
        // Only the first flag word gets its low bit forced. changedFlags2 goes to vh.a_2.k as it
        // is.
        int t2 = vh.a_2.k(this.changedFlags2);
        wn.a_2 function0 = this.onExport;
        i1.o_2 modifier = this.contentState;
        Converter.EditorScreen(this.viewModel, this.layoutState, this.concepts, this.onTemplateClick, this.onCancel, this.onConceptChange, this.onRetry, this.onShowPreview, this.onSave, this.onDismiss, this.isLoading, this.index, function0, modifier, p02, t, t2);
        return jn.c0_2.a;
    }
}
