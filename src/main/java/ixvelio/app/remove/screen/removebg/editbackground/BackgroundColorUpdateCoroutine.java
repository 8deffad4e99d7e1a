/*
 * Coroutine body that receives a color as an Integer and writes it into the edit-background UI
 * state. It retries a compare-and-set until no other update lands in between. create carries the
 * incoming value into the new instance's color field, and invoke runs that instance's body at
 * once. Unlike the transform update, it pushes no history entry.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BackgroundColorUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; holds the boxed Integer handed to invoke.
     */
    public Object color;
    public final EditBackgroundViewModel viewModel;

    public BackgroundColorUpdateCoroutine(EditBackgroundViewModel editBackgroundViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = editBackgroundViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BackgroundColorUpdateCoroutine backgroundColorUpdateCoroutine = new BackgroundColorUpdateCoroutine(this.viewModel, continuation);
        backgroundColorUpdateCoroutine.color = obj;
        return backgroundColorUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not an Integer fails this cast with ClassCastException before any state
        // changes.
        BackgroundColorUpdateCoroutine backgroundColorUpdateCoroutine = (BackgroundColorUpdateCoroutine) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        backgroundColorUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EditBackgroundState copy;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the color is read.
        ResultKt.throwOnFailure(obj);
        // A null color passes this cast and is stored in the state as null.
        Integer num = (Integer) this.color;
        MutableStateFlow<EditBackgroundState> uiState = this.viewModel.getUiState();
        Object value;
        // Retry until the new color is stored without a concurrent change in between.
        do {
            value = uiState.getValue();
            // The first eleven fields keep their current values and only the twelfth is replaced by
            // the color.
            EditBackgroundState s = (EditBackgroundState) value;
            copy = s.copy(s.getBitmap(), s.getBackground(), s.getMode(), s.getUiEvent(), s.getStrength(), s.getColorOpacity(), s.getSavedUri(), s.getBackgroundTypes(), s.isSaved(), s.getTransform(), s.getMaskTransform(), num);
        } while (!uiState.compareAndSet((EditBackgroundState) value, copy));
        return Unit.INSTANCE;
    }
}
