/*
 * Coroutine body that decodes one still frame from near the start of a video at a content uri,
 * returning the Bitmap or null. Failures from opening or decoding are logged instead of thrown,
 * and the retriever is released on every path.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logging.Logger;

public final class VideoFrameExtractor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;

    public VideoFrameExtractor(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoFrameExtractor(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoFrameExtractor) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // An unreadable or unsupported uri throws here and is handled by the catch below.
                mediaMetadataRetriever.setDataSource(this.$context, this.$uri);
                // Time 0 microseconds with option 2, OPTION_CLOSEST_SYNC, asks for the sync frame
                // nearest the start; the call may itself return null.
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(0L, 2);
                return frameAtTime;
            } catch (Exception e) {
                // After logging, control falls through to the null return.
                Logger.INSTANCE.getTree().error(e, "Video frame");
            } finally {
                // Runs after the frame is obtained and before the method returns, and also after a
                // logged failure.
                mediaMetadataRetriever.release();
            }
            return null;
        } catch (Throwable th) {
            // Anything escaping the inner block, such as a failure from release, is rethrown
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (release() declares IOException) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
