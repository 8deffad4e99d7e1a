/*
 * Zero-argument callback bound to a single ExoPlayer. Invoking it calls the same player method
 * every time and returns Unit, so it can be passed where a Function0 is expected.
 */
package app.asset.thumbnail;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * switchId 0 plays the player and any other value pauses it.
 */
public final class PlayerControlAction implements Function0 {
    /**
     * Fixed at construction, so one instance always performs the same action.
     */
    public final int switchId;
    public final ExoPlayer $player;

    public PlayerControlAction(ExoPlayer exoPlayer, int i) {
        this.switchId = i;
        this.$player = exoPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                Unit unit = Unit.INSTANCE;
                this.$player.play();
                return unit;
            // Every value other than 0, including negative ones, pauses the player.
            default:
                Unit unit2 = Unit.INSTANCE;
                this.$player.pause();
                return unit2;
        }
    }
}
