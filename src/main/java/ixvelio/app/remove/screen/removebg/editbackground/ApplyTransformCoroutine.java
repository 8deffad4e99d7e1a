/*
 * Coroutine body that copies the layer view's current transform into the edit-background screen's
 * UI state, then records a history entry through the view model. The transform is read once. A
 * compare-and-set loop writes it into a copy of the state that keeps every other field, and
 * pushHistory runs only after that write succeeds. invoke builds a fresh instance through create
 * and runs its body straight away, with no suspension point.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import transform.TransformInfo;

public final class ApplyTransformCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;

    public ApplyTransformCoroutine(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, Continuation continuation) {
        super(2, continuation);
        fragment = editBackgroundFragment;
        layerView = snapLayerImageView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the two captured objects carry over to the new
        // instance.
        return new ApplyTransformCoroutine(this.fragment, this.layerView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyTransformCoroutine applyTransformCoroutine = (ApplyTransformCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyTransformCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EditBackgroundState saveState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        EditBackgroundViewModel viewModel = this.fragment.getViewModel();
        // Read before the loop, so every retry reuses this same transform instead of reading the
        // view again.
        TransformInfo transformInfo = this.layerView.getTransformInfo();
        MutableStateFlow<EditBackgroundState> uiState = viewModel.getUiState();
        Object value;
        // Retry until the transform is stored without a concurrent change in between.
        do {
            value = uiState.getValue();
            // Only the tenth field (the transform) changes; the others keep their current values.
            EditBackgroundState s = (EditBackgroundState) value;
            saveState = s.copy(s.getBitmap(), s.getBackground(), s.getMode(), s.getUiEvent(), s.getStrength(), s.getColorOpacity(), s.getSavedUri(), s.getBackgroundTypes(), s.isSaved(), transformInfo, s.getMaskTransform(), s.getColor());
        } while (!uiState.compareAndSet((EditBackgroundState) value, saveState));
        // Runs once, after the new transform is in place, and never on a failed attempt.
        viewModel.pushHistory();
        return Unit.INSTANCE;
    }
}
