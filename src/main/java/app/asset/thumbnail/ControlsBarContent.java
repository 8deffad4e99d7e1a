/*
 * Holds every argument of one PickerComposablesKt.ImagePickerScreen call and replays that call
 * when Compose invokes it with a Composer, so the screen can be recomposed with the same inputs.
 */
package app.asset.thumbnail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.gallery.MediaAsset;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlsBarContent implements Function2 {
    public final AssetPickerViewModel $headerTitle;
    public final List<MediaAsset> $config;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final Function0 $onRetry;
    public final Function0 $onClose;
    public final Modifier $modifier;
    /**
     * These are the changed flags from the original call. They are stored unchanged and adjusted
     * only when the call is replayed.
     */
    public final int $$changed;

    public ControlsBarContent(AssetPickerViewModel headerTitle, List<MediaAsset> config, Function0 value, Function0 value2, Function1 value3, Function1 value4, Function0 value5, Function0 value6, Modifier modifier, int i) {
        this.$headerTitle = headerTitle;
        this.$config = config;
        this.$onCancel = value;
        this.$onConfirm = value2;
        this.$onDismiss = value3;
        this.$onSelect = value4;
        this.$onRetry = value5;
        this.$onClose = value6;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateChangedFlags. The trailing default mask passed below is 0, so
        // no parameter falls back to a default.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The captured values must stay in ImagePickerScreen's parameter order. Several neighbours
        // are both Function0 or both Function1, so a swap would still compile.
        PickerComposablesKt.ImagePickerScreen(this.$headerTitle, this.$config, this.$onCancel, this.$onConfirm, this.$onDismiss, this.$onSelect, this.$onRetry, this.$onClose, this.$modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
