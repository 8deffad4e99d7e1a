/*
 * A two-argument callback that sets a DraggableSliderState's progress to the first number and
 * refreshes its target state. The second number is read and dropped, and both variants do the same
 * thing. Unlike drag, it neither clamps the value nor records a sample.
 */
package app.editor2;

public final class SliderDragLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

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
                draggableSliderState.progress.setFloatValue(value);
                // updateState follows the write so that targetState matches. A value outside the
                // range gives a DraggingState fraction below 0 or above 1; for example, -0.5 in
                // range 0..1 gives -0.5.
                draggableSliderState.updateState(value);
                return kotlin.Unit.INSTANCE;
            default:
                DraggableSliderState draggableSliderState2 = this.slider;
                draggableSliderState2.progress.setFloatValue(value);
                draggableSliderState2.updateState(value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
