/*
 * Coroutine body that saves a bitmap through the view model's ApiClient and turns the returned
 * path into a file Uri. create copies the captured view model and bitmap into a new instance bound
 * to the given completion. invoke builds such an instance and runs it at once with Unit as the
 * resume value.
 */
package ixvelio.app.remove.screen.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.config2.ApiClient;

import kotlin.jvm.functions.Function2;

public final class CropBitmapToUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CropViewModel viewModel;
    public final Bitmap bitmap;

    public CropBitmapToUriCoroutine(CropViewModel viewModel, Bitmap bitmap, Continuation continuation) {
        // Arity 2 matches invoke, which receives the coroutine scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CropBitmapToUriCoroutine(this.viewModel, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CropBitmapToUriCoroutine)
                this.create((CoroutineScope) p1,
                        (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resumption is rethrown before any saving starts.
        ResultKt.throwOnFailure(result);

        try {


            // The save runs as a plain call inside this body, and its path string alone decides
            // the result.
            String savePath = viewModel.getApiClient().saveBitmap(
                    bitmap
            );
            if (savePath == null) {
                return null;
            } else {
                File file = new File(savePath);
                return file != null ? Uri.fromFile(file) : null;
            }
        } catch (Exception e) {

            // Any exception from saving reaches the caller as a null Uri, the same result as a
            // null path.
            return null;
        }
    }

}
