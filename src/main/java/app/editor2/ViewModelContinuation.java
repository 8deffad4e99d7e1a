/*
 * Resumes AssetProcessingViewModel.process: invokeSuspend saves the result it was resumed with,
 * sets the top bit of labelState, and calls process again with this object as its last argument.
 */
package app.editor2;

public final class ViewModelContinuation extends pn.c_2 {
    public final AssetProcessingViewModel viewModel;
    public Object result;
    public int labelState;

    public ViewModelContinuation(AssetProcessingViewModel assetProcessingViewModel, pn.c_2 continuation) {
        super(continuation);
        this.viewModel = assetProcessingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as being resumed.
        this.labelState |= 0x80000000;
        return AssetProcessingViewModel.process(this.viewModel, null, null, this);
    }
}
