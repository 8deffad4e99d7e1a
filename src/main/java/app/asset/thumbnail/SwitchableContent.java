/*
 * Holds the arguments of one MediaPreviews call and replays it when Compose invokes it with a
 * Composer. switchId 0 replays StillPreview, and any other value replays VideoPreview with the
 * same asset, loading flag, modifier and flags.
 */
package app.asset.thumbnail;

import app.gallery.MediaAsset;
import app.preview.MediaPreviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final int switchId;
    public final MediaAsset $state;
    public final boolean $isLoading;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The constructor arguments are not in field order: i holds the changed flags and i2 holds
     * switchId.
     */
    public SwitchableContent(MediaAsset mediaAsset, boolean z, Modifier modifier, int i, int i2) {
        this.switchId = i2;
        this.$state = mediaAsset;
        this.$isLoading = z;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composerImpl = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.switchId) {
            case 0:
                // Bit 0 is set on the flags before updateChangedFlags, in both branches.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MediaPreviews.INSTANCE.StillPreview(this.$state, this.$isLoading, this.$modifier, composerImpl, changed);
                return unit;
            // Any switchId other than 0 selects VideoPreview.
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The arguments are the same as in the StillPreview branch. Only the target
                // composable changes.
                MediaPreviews.INSTANCE.VideoPreview(this.$state, this.$isLoading, this.$modifier, composerImpl, changed2);
                return unit;
        }
    }
}
