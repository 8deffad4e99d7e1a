package app.editor2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.paging.compose.LazyPagingItems;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import app.util3.Converter;
import java.util.List;

/**
 * Holds every argument of Converter.EditorScreen so the call can be repeated with the same values.
 */
public final class ScreenStateLambda implements Function2 {
    public final List concepts;
    public final Function0 onCancel;
    public final Function1 onConceptChange;
    public final Function0 onExport;
    public final Function0 onShowPreview;
    public final Function0 onTemplateClick;
    public final Function1 onRetry;
    public final int changedFlags2;
    public final int changedFlags;
    public final int index;
    public final boolean isLoading;
    public final Function1 onDismiss;
    public final Function1 onSave;
    public final Modifier contentState;
    public final LazyPagingItems layoutState;
    public final TemplateUiState viewModel;

    /**
     * Parameter order differs from field order. The function0..04 and i2/i3 parameters map to
     * fields by the assignments below, not by position.
     */
    public ScreenStateLambda(TemplateUiState lifecycleScopes, LazyPagingItems pagingItems, List list, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function0 function03, Function1 function13, Function1 function14, boolean z, int i, Function0 function04, Modifier modifier, int i2, int i3) {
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
        /* waits for Converter.EditorScreen, the maker panel's screen, which exists nowhere (app.util3.Converter has no such composable and no first-commit line draws it):
        w0.o_2 p02 = (w0.o_2) p0;
        ((Number) p1).intValue();
        int t = vh.a_2.k(this.changedFlags | 1);
        // Only the first flag word gets its low bit forced. changedFlags2 goes to vh.a_2.k as it
        // is.
        int t2 = vh.a_2.k(this.changedFlags2);
        wn.a_2 function0 = this.onExport;
        i1.o_2 modifier = this.contentState;
        Converter.EditorScreen(this.viewModel, this.layoutState, this.concepts, this.onTemplateClick, this.onCancel, this.onConceptChange, this.onRetry, this.onShowPreview, this.onSave, this.onDismiss, this.isLoading, this.index, function0, modifier, p02, t, t2);
        */
        return Unit.INSTANCE;
    }
}
