package app.binding;

import android.net.Uri;

import java.io.File;

import app.config2.ApiClient;
import app.config2.RemoteConfigManager;
import app.editor.core.SubscriptionViewModel;

/**
 * Writes the image at uri into a new temp file, sized to the free dimension from the template
 * config, and returns that file's Uri.
 */
public final class ExportImageToFileLambda extends pn.j implements wn.p_2 {
    public final EditorViewModel viewModel;
    public final Uri uri;

    public ExportImageToFileLambda(EditorViewModel viewModel, Uri uri, nn.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new ExportImageToFileLambda(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportImageToFileLambda) create((pq.c0_2) obj, (nn.e_2) obj2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.android.billingclient.api.q_2.s(obj);
        RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
        // The dimension is read on every run, so the current remote value applies to each export.
        int dimension = RemoteConfigManager.getTemplateConfig().getFreeDimension();
        SubscriptionViewModel subvm = this.viewModel;
        File outputFile = ApiClient.createTempFile();
        ApiClient.processImage(subvm.bitmapHandler, this.uri, dimension, outputFile);
        return Uri.fromFile(outputFile);
    }
}
