package app.editor2;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import app.delegate.TypedDelegate;
import java.util.ArrayList;

/**
 * Slider value bounded by minValue and maxValue, with a derived SliderState and at most five
 * recent drag samples.
 */
public final class DraggableSliderState {

    public final float minValue;

    public final float maxValue;
    public final pq.c0_2 scope;
    public final ParcelableSnapshotMutableFloatState progress;
    public final ParcelableSnapshotMutableState targetState;
    public final ArrayList samples;
    public final TypedDelegate onProgressChange;
    public pq.x1_2 collectJob;
    public long lastTimeMillis;
    public int samplesCount;

    public DraggableSliderState(float f, float f2, pq.c0_2 coroutineScope, float f3) {
        this.minValue = f;
        this.maxValue = f2;
        this.scope = coroutineScope;
        this.progress = w0.p_2.L(f3);
        // Starts as SliderAtMax only when the initial value reaches maxValue. Any lower value
        // starts as SliderAtMin, even one strictly inside the range.
        this.targetState = w0.p_2.N(f3 >= this.maxValue ? SliderAtMax.INSTANCE : SliderAtMin.INSTANCE, w0.r0.d);
        this.samples = new ArrayList();
        this.onProgressChange = new TypedDelegate(this, 7);
    }

    public final void animateTo(float value) {
        // The previous animation job is cancelled first, so only the newest animateTo keeps
        // running.
        pq.o1_2 job = this.collectJob;
        if (job != null) {
            job.a(null);
        }
        this.collectJob = pq.e0_2.x(this.scope, null, null, new AnimateToLambda(this, value, null), 3);
    }

    public final void drag(float delta) {
        ParcelableSnapshotMutableFloatState progress = this.progress;
        // Delta is subtracted: a delta of 20 from 50 in a 0..100 range gives 30, and -80 from 50
        // clamps to 100.
        float clamped = va.a_2.l(progress.l() - delta, this.minValue, this.maxValue);
        // A drag that is stuck at a bound leaves the value unchanged and records no sample.
        if (clamped != progress.l()) {
            progress.m(clamped);
            updateState(clamped);
            long timeMillis = System.currentTimeMillis();
            // Large moves count double: delta -15 is stored as -30, while delta 10 is stored as
            // 10.
            float sensitivityBoost = Math.abs(delta) > 10.0f ? 2.0f : 1.0f;
            ArrayList samplesList = this.samples;
            Long timeMillis_DONT_USE = timeMillis;
            Float deltaVal_DONT_USE = delta * sensitivityBoost;
            samplesList.add(new jn.l_2(timeMillis_DONT_USE, deltaVal_DONT_USE));
            // Only the five most recent samples are kept.
            if (samplesList.size() > 5) {
                samplesList.subList(0, samplesList.size() - 5).clear();
            }
        }
    }

    public final void updateState(float value) {
        SliderState state;
        float minValue = this.minValue;
        float maxValue = this.maxValue;
        if (value == minValue) {
            state = SliderAtMin.INSTANCE;
        } else if (value == maxValue) {
            state = SliderAtMax.INSTANCE;
        } else {
            // Only exact equality selects the end states. For example, 25 in 0..100 gives progress
            // 0.25.
            state = new DraggingState((value - minValue) / (maxValue - minValue));
        }
        this.targetState.setValue(state);
    }
}
