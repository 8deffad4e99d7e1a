package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import pq.CoroutineScope;

import jn.Unit;
import nn.Continuation2;
import app.coroutine.CoroutineSingletons;
import pn.SuspendLambda;
import app.config2.ApiClient;
import wn.Function2;

/**
 * Saves the bitmap as PNG and resolves to a Uri for the saved path, or to null when saving fails.
 */
public final class BitmapToUriContinuation extends SuspendLambda implements Function2 {
    public final Bitmap bitmap;
    public final PassportPhotoViewModel viewModel;

    public BitmapToUriContinuation(PassportPhotoViewModel passportPhotoViewModel, Bitmap bitmap, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = passportPhotoViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new BitmapToUriContinuation(this.viewModel, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike its sibling continuations, this invoke returns the body's result, so the caller
        // receives the Uri.
        return ((BitmapToUriContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        ApiClient apiClient = this.viewModel.imageTools;
        String strSaveBitmap = ApiClient.saveBitmap(apiClient, this.bitmap, Bitmap.CompressFormat.PNG, 2);
        if (strSaveBitmap != null) {
            // The returned path string is parsed as it is; no file scheme is added.
            return Uri.parse(strSaveBitmap);
        }
        return null;
    }
}
