package app.editor2

/** The slider resting at its minValue (DraggableSliderState's targetState). */
data object SliderAtMin : SliderState()

/** The slider resting at its maxValue. */
data object SliderAtMax : SliderState()
