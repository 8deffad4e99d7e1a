/*
 * Creates a new DraggableSliderState for the stored range and scope on each call.
 */
package app.editor2;

public final class DraggableSliderFactory implements kotlin.jvm.functions.Function0<Object> {

    public final float minValue;

    public final float maxValue;
    public final kotlinx.coroutines.CoroutineScope scope;

    public DraggableSliderFactory(float f, float f2, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.minValue = f;
        this.maxValue = f2;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        float f = this.minValue;
        float f2 = this.maxValue;
        // Passing f twice starts progress at the minimum, so the initial state is SliderAtMin
        // unless minValue is at least maxValue.
        return new DraggableSliderState(f, f2, this.scope, f);
    }
}
