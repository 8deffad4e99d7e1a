/*
 * Coroutine body that applies a captured playing flag to an ExoPlayer once. It never suspends, so
 * it runs straight through and returns Unit.
 */
package app.asset.thumbnail;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlayerPlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The flag captured when the coroutine was built. A later change to the caller's value needs a
     * new coroutine to take effect.
     */
    public final boolean $isPlaying;
    public final ExoPlayer $player;

    public PlayerPlayCoroutine(boolean z, ExoPlayer exoPlayer, Continuation continuation) {
        super(2, continuation);
        this.$isPlaying = z;
        this.$player = exoPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. The new instance carries the same flag and player, so a
        // relaunch repeats the same call.
        return new PlayerPlayCoroutine(this.$isPlaying, this.$player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerPlayCoroutine playerPlayCoroutine = (PlayerPlayCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playerPlayCoroutine.invokeSuspend(unit);
        // Whatever invokeSuspend returns is dropped, and Unit is returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in as the result before the player is touched.
        ResultKt.throwOnFailure(obj);
        // When playing, the player plays; otherwise it pauses, the same call as PlayerControlAction's
        // non-zero branch.
        if (this.$isPlaying) {
            this.$player.play();
        } else {
            this.$player.pause();
        }
        return Unit.INSTANCE;
    }
}
