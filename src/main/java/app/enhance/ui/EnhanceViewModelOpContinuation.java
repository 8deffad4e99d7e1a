/*
 * Holds the resume point and the last result for a suspended loadBitmap call. When resumed, it
 * passes itself back into loadBitmap so the call can continue from label.
 */
package app.enhance.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Saved state of the suspending EnhanceViewModel.loadBitmap call
public final class EnhanceViewModelOpContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EnhanceViewModel viewModel;

    public EnhanceViewModelOpContinuation(EnhanceViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, which lets loadBitmap tell it apart
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadBitmap(null, this);
    }
}
