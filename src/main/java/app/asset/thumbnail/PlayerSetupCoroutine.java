/*
 * Coroutine body that loads a MediaAsset into an ExoPlayer. It runs without suspending, so the
 * item is set and preparation has begun by the time it returns Unit.
 */
package app.asset.thumbnail;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.gallery.MediaAsset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the asset's uri as a media item on the player, then prepares it.
 */
public final class PlayerSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExoPlayer $exoPlayer;
    /**
     * The asset whose uri is loaded. Only getUri is read from it.
     */
    public final MediaAsset $state;

    public PlayerSetupCoroutine(ExoPlayer exoPlayer, MediaAsset mediaAsset, Continuation continuation) {
        super(2, continuation);
        this.$exoPlayer = exoPlayer;
        this.$state = mediaAsset;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. A relaunch loads the same asset into the same player
        // again.
        return new PlayerSetupCoroutine(this.$exoPlayer, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerSetupCoroutine playerSetupCoroutine = (PlayerSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playerSetupCoroutine.invokeSuspend(unit);
        // The result of invokeSuspend is dropped, and Unit is returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The MediaItem is built from nothing but the asset's uri.
        MediaItem mediaItem = MediaItem.fromUri(this.$state.getUri());
        ExoPlayer exoPlayer = this.$exoPlayer;
        // setMediaItem replaces whatever the player held before with this single item.
        exoPlayer.setMediaItem(mediaItem);
        // prepare comes after setMediaItem so the player loads this item. Later play or pause
        // calls act on it.
        exoPlayer.prepare();
        return Unit.INSTANCE;
    }
}
