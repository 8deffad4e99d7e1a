/*
 * Continuation frame for PassportPhotoViewModel.resolveState. It holds the bitmap, a view model,
 * the state label and the last result across a suspension. When it is resumed, it stores the
 * result and calls resolveState again with null and itself, so that the method can continue from
 * the saved label.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;

import pn.ContinuationImpl;

public final class ProfilePhotoStateContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public PassportPhotoViewModel viewModel;
    public final PassportPhotoViewModel viewModel2;
    public int continuationLabel;
    public Object result;

    public ProfilePhotoStateContinuation(PassportPhotoViewModel passportPhotoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel2 = passportPhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objResolveState;
        this.result = obj;
        // Sets the sign bit, the Kotlin coroutine convention that marks this frame as being
        // resumed rather than called fresh.
        this.continuationLabel |= Integer.MIN_VALUE;
        objResolveState = this.viewModel2.resolveState(null, this);
        return objResolveState;
    }
}
