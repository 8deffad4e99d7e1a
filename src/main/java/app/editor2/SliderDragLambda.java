package app.editor2;

/**
 * Both variants do the same thing: store the first argument as progress, then recompute the slider
 * state from it.
 */
public final class SliderDragLambda implements wn.p_2 {

    public final int variant;

    public final DraggableSliderState slider;

    public SliderDragLambda(DraggableSliderState draggableSliderState, int i) {
        this.variant = i;
        this.slider = draggableSliderState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float value = ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        switch (this.variant) {
            case 0:
                DraggableSliderState draggableSliderState = this.slider;
                draggableSliderState.progress.m(value);
                draggableSliderState.updateState(value);
                return jn.c0_2.a;
            default:
                DraggableSliderState draggableSliderState2 = this.slider;
                draggableSliderState2.progress.m(value);
                draggableSliderState2.updateState(value);
                return jn.c0_2.a;
        }
    }
}
