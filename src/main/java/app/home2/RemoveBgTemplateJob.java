/*
 * Builds an editor Template from the view model's current cut-out result and opens it in the host
 * fragment. The template's aspect ratio comes from the cut-out's original rectangle, its id from
 * the current time, and its one concept from ImageHelpers.createMaskConcept. When a uri was given,
 * a resized copy of that image is added as the background. create copies host, uri and both flags
 * into each new instance. invoke runs invokeSuspend once, which never suspends. When no cut-out is
 * present, nothing opens.
 */
package app.home2;

import app.dispatch.ImageHelpers;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.melvovan.home.MelvoVanRemoveBackgroundViewModel;

import ixvelio.app.remove.data.RemoveBgConfig;
import ixvelio.app.remove.melvovan.data.template.AspectRatio;
import ixvelio.app.remove.melvovan.data.template.Background;
import ixvelio.app.remove.melvovan.data.template.Concept;
import ixvelio.app.remove.melvovan.data.template.Image;
import ixvelio.app.remove.melvovan.data.template.Position;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

import app.config2.ApiClient;
import app.config2.RemoteConfigManager;

import kotlin.jvm.functions.Function2;

import app.watermark2.AppUtils;

import app.util3.Converter;

public final class RemoveBgTemplateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeTemplateFragment host;
    public final Uri uri;
    /**
     * replace and animate are not used while building; they go unchanged to openEditor.
     */
    public final boolean replace;
    public final boolean animate;

    public RemoveBgTemplateJob(HomeTemplateFragment homeTemplateFragment, Uri uri, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.host = homeTemplateFragment;
        this.uri = uri;
        this.replace = z;
        this.animate = z2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveBgTemplateJob(this.host, this.uri, this.replace, this.animate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveBgTemplateJob removeBgTemplateJob = (RemoveBgTemplateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeBgTemplateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Template template = null;
        Background background = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeTemplateFragment homeTemplateFragment = this.host;
        MelvoVanRemoveBackgroundViewModel baseViewModel = homeTemplateFragment.getBaseViewModel();
        // itemState is read once. A null value skips the whole build and leaves template null, so
        // the editor is not opened.
        RemovedImageData removedImageData = (RemovedImageData) baseViewModel.itemState.getValue();
        if (removedImageData != null) {
            Rect originBox = removedImageData.getOriginalSize();
            // For an original rectangle of 1080×1920 the ratio holds width 1080 and height 1920,
            // since Rect.width and height are right minus left and bottom minus top.
            AspectRatio aspectRatio = new AspectRatio(originBox.width(), originBox.height());
            Concept concept = ImageHelpers.createMaskConcept(removedImageData, aspectRatio);
            // The id is the wall-clock time as a decimal string, so two jobs started in the same
            // millisecond produce equal ids.
            String valueOf = String.valueOf(System.currentTimeMillis());
            Uri uri = this.uri;
            // A picked image, scaled to the plan's size limit, becomes the background.
            if (uri != null) {
                Rect originBox2 = removedImageData.getOriginalSize();
                // This is built from the same rectangle, so it holds the same width and height as
                // aspectRatio.
                AspectRatio aspectRatio2 = new AspectRatio(originBox2.width(), originBox2.height());
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
                RemoveBgConfig removeBgConfig = remoteConfigManager.getRemoveBgConfig();
                // Premium users get the config's premium limit and everyone else the free limit,
                // both read from remote config when the job runs.
                int maxDimension = AppUtils.INSTANCE.isPremiumUser() ? removeBgConfig.getPremiumDimension() : removeBgConfig.getFreeDimension();
                Uri resizedUri = baseViewModel.uriResolver.resize(uri, maxDimension);
                // If resize returns null, no background is built, but the template is still
                // created with a null background.
                if (resizedUri != null) {
                    String path = resizedUri.getPath();
                    if (path == null) {
                        path = "";
                    }
                    Bitmap decodeFile = baseViewModel.apiClient.readBitmap(path);
                    // The cast to float happens before the division, so a 1200×800 bitmap gives
                    // 1.5 instead of the integer 1. That ratio and the template's width and height
                    // go to Converter.fitOutside, and its result becomes the image size.
                    Size fitOutside = Converter.fitOutside((float) decodeFile.getWidth() / decodeFile.getHeight(), aspectRatio2.getWidth(), aspectRatio2.getHeight());
                    // The image points at the resized file, not the picked uri, and its two last
                    // arguments are zero.
                    Image image = new Image(resizedUri.getPath(), null, (float) fitOutside.getWidth(), (float) fitOutside.getHeight(), 0.0f, 0.0f);
                    background = new Background("background", image, "Background", new Position(), null, null);
                }
            }
            // The concept list comes from Collections.singletonList, a fixed one-element list that
            // cannot grow or shrink.
            template = new Template(valueOf, null, aspectRatio, java.util.Collections.singletonList(concept), null, background, null, null, null);
        }
        if (template != null) {
            homeTemplateFragment.openEditor(template, this.replace, this.animate);
        }
        return Unit.INSTANCE;
    }
}
