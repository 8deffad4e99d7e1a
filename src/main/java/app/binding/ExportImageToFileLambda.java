/*
 * Produces a downscaled copy of the image at uri. It reads the free dimension from the remote
 * template config, creates a temp file, and passes the view model's bitmap handler, the uri, that
 * dimension and the file to ApiClient.downscale; the file's Uri is the result.
 */
package app.binding;

import android.net.Uri;

import java.io.File;

import app.config2.ApiClient;
import app.config2.RemoteConfigManager;
import app.editor.core.SubscriptionViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExportImageToFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;
    public final Uri uri;

    public ExportImageToFileLambda(EditorViewModel viewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportImageToFileLambda(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the Unit-returning bodies, the Uri produced by invokeSuspend is passed back to
        // the caller.
        return ((ExportImageToFileLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
        int dimension = RemoteConfigManager.getTemplateConfig().getFreeDimension();
        SubscriptionViewModel subvm = this.viewModel;
        File outputFile = ApiClient.tempFile();
        // The file is created before downscale runs so the output has a target; the returned Uri
        // is a file Uri for that same path.
        ApiClient.downscale(subvm.getBitmapHandler(), this.uri, dimension, outputFile);
        return Uri.fromFile(outputFile);
    }
}
