/*
 * An empty abstract base that updateState fills with SliderAtMin, SliderAtMax or DraggingState.
 */
package app.editor2;

public abstract class SliderState {
}
