package app.asset.thumbnail;

import app.gallery.MediaAsset;
/* waits with AssetToolbar below:
import app.preview.AssetToolbarKt;
*/

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls AssetToolbar with the captured arguments when the composer asks.
 */
public final class ToolbarContent implements Function2 {
    public final MediaAsset $state;
    public final boolean $isSelected;
    public final boolean $showCleanupLabel;
    public final Function1 $onCleanup;
    public final Modifier $modifier;
    public final boolean $showFooter;
    public final Integer $title;
    public final boolean $isTablet;
    public final boolean $showActions;
    public final Function1 $onClose;
    public final Function1 $onDownload;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ToolbarContent(MediaAsset mediaAsset, boolean z, boolean z2, Function1 function1, Modifier modifier, boolean z3, Integer num, boolean z4, boolean z5, Function1 function12, Function1 function13, int i, int i2, int i3) {
        this.$state = mediaAsset;
        this.$isSelected = z;
        this.$showCleanupLabel = z2;
        this.$onCleanup = function1;
        this.$modifier = modifier;
        this.$showFooter = z3;
        this.$title = num;
        this.$isTablet = z4;
        this.$showActions = z5;
        this.$onClose = function12;
        this.$onDownload = function13;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        /* waits for app.preview.AssetToolbar, a toolbar that exists nowhere and that no first-commit line calls or draws:
        w0.o_2 composerImpl = (w0.o_2) obj;
        ((Integer) obj2).getClass();
        // Only the first flags word gets bit 0 set. $$changed1 goes through vh.a_2.k unchanged,
        // and $$default is passed as is.
        int changed = vh.a_2.k(this.$$changed | 1);
        int changed1 = vh.a_2.k(this.$$changed1);
        // The argument order must match AssetToolbar's parameters. Neighbouring booleans and
        // Function1s share types, so a swap still compiles.
        AssetToolbarKt.AssetToolbar(this.$state, this.$isSelected, this.$showCleanupLabel, this.$onCleanup, this.$modifier, this.$showFooter, this.$title, this.$isTablet, this.$showActions, this.$onClose, this.$onDownload, composerImpl, changed, changed1, this.$$default);
        */
        return Unit.INSTANCE;
    }
}
