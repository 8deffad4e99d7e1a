package app.enhance.ui;

// Saved state of the suspending EnhanceViewModel.loadBitmap call
public final class EnhanceViewModelOpContinuation extends pn.c_2 {
    public int label;
    public Object result;
    public final EnhanceViewModel viewModel;

    public EnhanceViewModelOpContinuation(EnhanceViewModel viewModel, pn.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resuming. loadBitmap is re-entered with a null first
        // argument and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadBitmap(null, this);
    }
}
