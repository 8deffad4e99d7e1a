/*
 * Holds a slider's value in Compose snapshot state and maps it to a SliderState: at the minimum,
 * at the maximum, or dragging with a fraction. drag moves the value by a delta, clamps it to the
 * range and keeps the last few timed samples. animateTo cancels any running animation job and
 * launches a new one in the given scope. Every change to progress must be followed by updateState
 * so that targetState stays in step, as drag and SliderDragLambda both do.
 */
package app.editor2;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.ArrayList;

public final class DraggableSliderState {

    public final float minValue;

    public final float maxValue;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ParcelableSnapshotMutableFloatState progress;
    /**
     * Under structural equality, setting an equal state, such as a DraggingState with the same
     * fraction, does not notify readers.
     */
    public final ParcelableSnapshotMutableState targetState;
    /**
     * Holds pairs of a timestamp in milliseconds and a weighted delta, oldest first.
     */
    public final ArrayList samples;
    /* waits for app.delegate.TypedDelegate, which is out of the build (its kinds are library internals):
    public final TypedDelegate onProgressChange;
    */
    public kotlinx.coroutines.Job collectJob;
    public long lastTimeMillis;
    public int samplesCount;

    public DraggableSliderState(float f, float f2, kotlinx.coroutines.CoroutineScope coroutineScope, float f3) {
        this.minValue = f;
        this.maxValue = f2;
        this.scope = coroutineScope;
        this.progress = (ParcelableSnapshotMutableFloatState) PrimitiveSnapshotStateKt.mutableFloatStateOf(f3);
        // The initial state is never DraggingState: any start below maxValue, even one in
        // mid-range, counts as SliderAtMin until updateState runs.
        this.targetState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(f3 >= this.maxValue ? SliderAtMax.INSTANCE : SliderAtMin.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
        this.samples = new ArrayList();
        /* waits for TypedDelegate kind 7:
        this.onProgressChange = new TypedDelegate(this, 7);
        */
    }

    public final void animateTo(float value) {
        kotlinx.coroutines.Job job = this.collectJob;
        if (job != null) {
            // Cancelling first means a new target supersedes the animation already running.
            job.cancel(null);
        }
        this.collectJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToLambda(this, value, null));
    }

    public final void drag(float delta) {
        ParcelableSnapshotMutableFloatState progress = this.progress;
        // Subtracting delta means a positive delta lowers the value. Example: value 0.5, delta 0.2
        // and range 0..1 give 0.3, while delta 0.8 clamps to 0.
        float clamped = kotlin.ranges.RangesKt.coerceIn(progress.getFloatValue() - delta, this.minValue, this.maxValue);
        // When the value already sits at a bound it stays unchanged, so no state update and no
        // sample are recorded.
        if (clamped != progress.getFloatValue()) {
            progress.setFloatValue(clamped);
            updateState(clamped);
            long timeMillis = System.currentTimeMillis();
            // Deltas larger than 10 in magnitude are recorded doubled: delta -12 is stored as -24
            // and delta 4 as 4. The value itself always moves by the raw delta.
            float sensitivityBoost = Math.abs(delta) > 10.0f ? 2.0f : 1.0f;
            ArrayList samplesList = this.samples;
            Long timeMillis_DONT_USE = timeMillis;
            Float deltaVal_DONT_USE = delta * sensitivityBoost;
            samplesList.add(new kotlin.Pair(timeMillis_DONT_USE, deltaVal_DONT_USE));
            // Only the five most recent samples are kept.
            if (samplesList.size() > 5) {
                // One sample is added per call, so the list holds at most six here and only the
                // oldest is dropped.
                samplesList.subList(0, samplesList.size() - 5).clear();
            }
        }
    }

    public final void updateState(float value) {
        SliderState state;
        float minValue = this.minValue;
        float maxValue = this.maxValue;
        // The comparison is exact, so only values that land exactly on a bound, as clamping
        // produces, give the end states.
        if (value == minValue) {
            state = SliderAtMin.INSTANCE;
        } else if (value == maxValue) {
            state = SliderAtMax.INSTANCE;
        } else {
            // Normalizes the value to a fraction of the range. Example: range 10..30 and value 15
            // give 0.25.
            state = new DraggingState((value - minValue) / (maxValue - minValue));
        }
        this.targetState.setValue(state);
    }
}
