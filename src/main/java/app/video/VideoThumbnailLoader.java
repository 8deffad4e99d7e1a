/*
 * Coroutine body that builds a thumbnail for the video file at a path and returns it, or null when
 * creation fails.
 */
package app.video;

import android.media.ThumbnailUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VideoThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;

    public VideoThumbnailLoader(String str, Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoThumbnailLoader(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoThumbnailLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // Kind 1 is MINI_KIND. Both a null from the framework and a caught exception yield
            // null, so callers only need to check for null.
            return ThumbnailUtils.createVideoThumbnail(this.$path, 1);
        } catch (Exception unused) {
            return null;
        }
    }
}
