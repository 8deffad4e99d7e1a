/*
 * Suspending block that saves a Bitmap as a PNG through the view model's imageTools client and
 * gives back the saved location as a Uri, or null when nothing is returned. invoke builds a fresh
 * copy through create and runs invokeSuspend at once, and because the body never suspends, its
 * return value is the result.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.config2.ApiClient;
import kotlin.jvm.functions.Function2;

public final class BitmapToUriContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final PassportPhotoViewModel viewModel;

    public BitmapToUriContinuation(PassportPhotoViewModel passportPhotoViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.viewModel = passportPhotoViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance with the same view model and bitmap, tied to the caller's
        // continuation.
        return new BitmapToUriContinuation(this.viewModel, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope. invokeSuspend's return value is passed
        // straight back, so the caller receives the Uri or null.
        return ((BitmapToUriContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the block was resumed with a failed result.
        kotlin.ResultKt.throwOnFailure(obj);
        ApiClient apiClient = this.viewModel.imageTools;
        // Saves the picture as PNG, with null as the second argument; a null return means no
        // location was produced.
        String strSaveBitmap = apiClient.saveBitmap(this.bitmap, null, Bitmap.CompressFormat.PNG);
        if (strSaveBitmap != null) {
            // The returned string is parsed as it is, so the Uri keeps whatever scheme the string
            // contains.
            return Uri.parse(strSaveBitmap);
        }
        return null;
    }
}
