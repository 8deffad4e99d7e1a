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
 * Captures the arguments of Converter.MakerPanel so it can be called again with p0 and flags taken
 * from the call.
 */
public final class SliderContentLambda implements Function2 {
    public final List concepts;
    public final int changedFlags;
    public final Function0 onPreview;
    public final Function1 onChange;
    public final Function1 onDismiss;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final DraggableSliderState slider;
    public final Modifier contentState;
    public final LazyPagingItems layoutState;
    public final TemplateUiState viewModel;

    /**
     * Parameters are assigned out of name order: function14 becomes onChange and function1 becomes
     * onSelect.
     */
    public SliderContentLambda(DraggableSliderState draggableSliderState, TemplateUiState lifecycleScopes, LazyPagingItems pagingItems, List list, Function1 function1, Function0 function0, Function1 function12, Function1 function13, Function1 function14, Modifier modifier, int i) {
        this.slider = draggableSliderState;
        this.viewModel = lifecycleScopes;
        this.layoutState = pagingItems;
        this.concepts = list;
        this.onSelect = function1;
        this.onPreview = function0;
        this.onRetry = function12;
        this.onDismiss = function13;
        this.onChange = function14;
        this.contentState = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        /* waits for Converter.MakerPanel, which exists nowhere (app.util3.Converter has no such composable and no first-commit line draws it):
        w0.o_2 p02 = (w0.o_2) p0;
        ((Number) p1).intValue();
        // The low bit of changedFlags is always set before vh.a_2.k.
        int t = vh.a_2.k(this.changedFlags | 1);
        DraggableSliderState draggableSliderState = this.slider;
        wn.l_2 function1 = this.onChange;
        i1.o_2 modifier = this.contentState;
        Converter.MakerPanel(draggableSliderState, this.viewModel, this.layoutState, this.concepts, this.onSelect, this.onPreview, this.onRetry, this.onDismiss, function1, modifier, p02, t);
        */
        return Unit.INSTANCE;
    }
}
