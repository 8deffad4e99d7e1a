/*
 * Coroutine body that has ApiClient write a JPEG of the image at a uri into the ApiClient cache
 * directory and then completes with Unit. It never suspends, so the instance made by create runs
 * straight through when invoked.
 */
package app.binding;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import kotlin.ResultKt;

import app.config2.ApiClient;
import app.config2.RemoteConfigManager;

import app.editor.core.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel this$0;
    /**
     * Source image for the JPEG; create copies it into every new instance.
     */
    public final Uri $uri;

    public BitmapSaveTask(EditorViewModel editorViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapSaveTask(this.this$0, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's result, which is Unit once the write finishes.
        return ((BitmapSaveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Assigning the EditorViewModel to a SubscriptionViewModel variable compiles only because
        // EditorViewModel is a SubscriptionViewModel subtype.
        SubscriptionViewModel subscriptionViewModel = this.this$0;
        // The destination is the directory ApiClient reports as its cache path.
        File file = new File(ApiClient.cacheDirPath());
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        Uri uri = this.$uri;
        // Nothing here catches what compress throws, so a failed read or write fails the coroutine
        // instead of returning Unit.
        ApiClient.compress(uri, Integer.MAX_VALUE, file, compressFormat, false);
        ApiClient apiClient = subscriptionViewModel.getBitmapHandler();
        int standardDimension2 = RemoteConfigManager.getStandardDimension2();
        /* waits for: ApiClient.uploadBitmap and getUploadToken, which exist nowhere; no line says which server takes the upload
        // The upload is given uri, not the file saved above.
        return ApiClient.uploadBitmap(apiClient, uri, standardDimension2, ApiClient.getUploadToken());
        */
        return Unit.INSTANCE;
    }
}
