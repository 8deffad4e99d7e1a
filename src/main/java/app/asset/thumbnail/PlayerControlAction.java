package app.asset.thumbnail;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both branches cast the player to j5.e_2. switchId 0 calls i() and any other value calls h().
 */
public final class PlayerControlAction implements Function0 {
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
                ((j5.e_2) this.$player).i();
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                ((j5.e_2) this.$player).h();
                return unit2;
        }
    }
}
