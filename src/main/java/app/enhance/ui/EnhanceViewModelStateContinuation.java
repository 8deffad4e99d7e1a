/*
 * Keeps buildResult's saved values and resume point across suspensions. The L$ fields hold values
 * saved at a suspension, among them a map, collections, an iterator and a list, so work can go on
 * where it stopped.
 */
package app.enhance.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Saved state of the suspending EnhanceViewModel.buildResult call
public final class EnhanceViewModelStateContinuation extends ContinuationImpl {
    public Object L$0;
    public Map L$1;
    public Collection L$2;
    public Iterator L$3;
    public List L$4;
    public Collection L$5;
    public Object result;
    public int label;
    public final EnhanceViewModel viewModel;

    public EnhanceViewModelStateContinuation(EnhanceViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the call as a resumption, and buildResult gets this same object back,
        // with its saved fields, rather than a new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildResult(this);
    }
}
