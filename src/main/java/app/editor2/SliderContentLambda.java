package app.editor2;

import app.util3.Converter;
import java.util.List;

/**
 * Captures the arguments of Converter.MakerPanel so it can be called again with p0 and flags taken
 * from the call.
 */
public final class SliderContentLambda implements wn.p_2 {
    public final List concepts;
    public final int changedFlags;
    public final wn.a_2 onPreview;
    public final wn.l_2 onChange;
    public final wn.l_2 onDismiss;
    public final wn.l_2 onRetry;
    public final wn.l_2 onSelect;
    public final DraggableSliderState slider;
    public final i1.o_2 contentState;
    public final z7.b_2 layoutState;
    public final LifecycleScopes viewModel;

    /**
     * Parameters are assigned out of name order: function14 becomes onChange and function1 becomes
     * onSelect.
     */
    public SliderContentLambda(DraggableSliderState draggableSliderState, LifecycleScopes lifecycleScopes, z7.b_2 pagingItems, List list, wn.l_2 function1, wn.a_2 function0, wn.l_2 function12, wn.l_2 function13, wn.l_2 function14, i1.o_2 modifier, int i) {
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
        w0.o_2 p02 = (w0.o_2) p0;
        ((Number) p1).intValue();
        // The low bit of changedFlags is always set before vh.a_2.k.
        int t = vh.a_2.k(this.changedFlags | 1);
        DraggableSliderState draggableSliderState = this.slider;
        wn.l_2 function1 = this.onChange;
        i1.o_2 modifier = this.contentState;
        Converter.MakerPanel(draggableSliderState, this.viewModel, this.layoutState, this.concepts, this.onSelect, this.onPreview, this.onRetry, this.onDismiss, function1, modifier, p02, t);
        return jn.c0_2.a;
    }
}
