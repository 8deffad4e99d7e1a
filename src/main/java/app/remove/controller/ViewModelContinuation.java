/*
 * Suspension frame for RemoveObjectViewModel.applyEraseResult: it holds the view model across a
 * suspension, and on resume saves the result, sets the sign bit of label and re-enters
 * applyEraseResult with this frame.
 */
package app.remove.controller;

public final class ViewModelContinuation extends pn.c_2 {
    public RemoveObjectViewModel savedViewModel;
    public Object result;
    public int label;
    public final RemoveObjectViewModel owner;

    public ViewModelContinuation(RemoveObjectViewModel owner, pn.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        RemoveObjectViewModel owner = this.owner;
        return RemoveObjectViewModel.applyEraseResult(owner, null, null, false, false, this);
    }
}
