package app.asset.thumbnail;

import app.gallery.MediaAsset;
import app.preview.MediaPreviews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class for two composables. switchId 0 renders StillPreview and any other value renders
 * VideoPreview, with the same arguments.
 */
public final class SwitchableContent implements Function2 {
    public final int switchId;
    public final MediaAsset $state;
    public final boolean $isLoading;
    public final i1.o_2 $modifier;
    public final int $$changed;

    public SwitchableContent(MediaAsset mediaAsset, boolean z, i1.o_2 modifier, int i, int i2) {
        this.switchId = i2;
        this.$state = mediaAsset;
        this.$isLoading = z;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        w0.o_2 composerImpl = (w0.o_2) obj;
        ((Integer) obj2).getClass();
        switch (this.switchId) {
            case 0:
                // Bit 0 is set on the flags before vh.a_2.k, in both branches.
                int changed = vh.a_2.k(this.$$changed | 1);
                MediaPreviews.StillPreview(this.$state, this.$isLoading, this.$modifier, composerImpl, changed);
                return unit;
            default:
                int changed2 = vh.a_2.k(this.$$changed | 1);
                MediaPreviews.VideoPreview(this.$state, this.$isLoading, this.$modifier, composerImpl, changed2);
                return unit;
        }
    }
}
