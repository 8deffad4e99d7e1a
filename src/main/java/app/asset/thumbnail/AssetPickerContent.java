/*
 * Holds three nested composable lambdas for the asset picker activity, chosen by index. Index 2,
 * or any value other than 0 or 1, provides the permission state and a Coil image loader as
 * composition locals and renders index 1 inside them. Index 1 wraps index 0 in AppTheme. Index 0
 * remembers the screen callbacks and calls DocumentRef.Content with the activity's view model.
 * Each level skips its body when Compose reports that nothing changed and it may skip.
 */
package app.asset.thumbnail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.edit.upload.NetworkConfig;
import app.picker.DocumentRef;
import theme.ThemeKt;

import coil.Coil;
import coil.compose.LocalImageLoaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import serialization.tree.DeferredAction;

import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity;


public final class AssetPickerContent implements Function2 {
    /**
     * Selects which of the three levels invoke renders.
     */
    public final int index;
    public final AssetPickerActivity this$0;

    public AssetPickerContent(AssetPickerActivity assetPickerActivity, int i) {
        this.index = i;
        this.this$0 = assetPickerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        AssetPickerActivity assetPickerActivity = this.this$0;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // A value of 2 in the low two bits of the changed flags means no input changed.
                // Together with getSkipping, this keeps the earlier output instead of running the
                // body again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AssetPickerViewModel viewModel = assetPickerActivity.getViewModel();
                    // Each callback is remembered in its own replace group with a fixed key, so
                    // its remembered slot stays in the same place across recompositions.
                    composer.startReplaceGroup(1976043263);
                    // This is true when the activity instance differs from the last composition.
                    // The callback is then rebuilt around the current activity; otherwise the
                    // remembered one is reused.
                    boolean zH = composer.changedInstance(assetPickerActivity);
                    Object objG = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The empty marker means nothing has been remembered yet, as on first
                    // composition.
                    if (zH || objG == empty) {
                        objG = new DeferredAction(18, assetPickerActivity);
                        composer.updateRememberedValue(objG);
                    }
                    Function0 startCamera = (Function0) objG;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1976045353);
                    boolean zH2 = composer.changedInstance(assetPickerActivity);
                    Object objG2 = composer.rememberedValue();
                    if (zH2 || objG2 == empty) {
                        objG2 = new DeferredAction(19, assetPickerActivity);
                        composer.updateRememberedValue(objG2);
                    }
                    Function0 updateMediaPermission = (Function0) objG2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1976053441);
                    boolean zH3 = composer.changedInstance(assetPickerActivity);
                    Object objG3 = composer.rememberedValue();
                    if (zH3 || objG3 == empty) {
                        // Calls the activity's onCreateClick each time it runs.
                        objG3 = (Function0<Unit>) () -> { assetPickerActivity.onCreateClick(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(objG3);
                    }
                    Function0 onCreateClick = (Function0) objG3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1976041534);
                    boolean zH4 = composer.changedInstance(assetPickerActivity);
                    Object objG4 = composer.rememberedValue();
                    if (zH4 || objG4 == empty) {
                        // The callback built for this slot is PickerSetup with code 3.
                        objG4 = new PickerSetup(assetPickerActivity, 3);
                        composer.updateRememberedValue(objG4);
                    }
                    Function0 onBack = (Function0) objG4;
                    composer.endReplaceGroup();
                    // This is the same object as startCamera, the DeferredAction with code 18,
                    // under another name.
                    Function0 onCamera = (Function0) startCamera;
                    composer.startReplaceGroup(1976047525);
                    boolean zH5 = composer.changedInstance(assetPickerActivity);
                    Object objG5 = composer.rememberedValue();
                    if (zH5 || objG5 == empty) {
                        // This is the only one-argument callback here. It is passed where
                        // DocumentRef.Content takes a Function1.
                        objG5 = new AssetPickerLambda(assetPickerActivity, 5);
                        composer.updateRememberedValue(objG5);
                    }
                    Function1 onSelect = (Function1) objG5;
                    composer.endReplaceGroup();
                    // The arguments are passed in this order: view model, PickerSetup 3,
                    // DeferredAction 18, AssetPickerLambda 5, the onCreateClick lambda, then
                    // DeferredAction 19, with changed flags of 0.
                    DocumentRef.Content(viewModel, onBack, onCamera, onSelect, (Function0) onCreateClick, (Function0) updateMediaPermission, composer, 0);
                }
                return unit;
            }
            case 1: {
                Composer composerImpl = (Composer) obj;
                if ((3 & ((Number) obj2).intValue()) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps a single lambda instance for index 0 under
                    // its key, so the themed content is not rebuilt on every recomposition.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1761959926, true, new AssetPickerContent(assetPickerActivity, 0), composerImpl, 54), composerImpl, 48, 1);
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((3 & ((Number) obj2).intValue()) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Two locals are provided: the activity's permission state under
                    // NetworkConfig.store, and Coil's image loader for the activity.
                    ProvidedValue[] providedValues = new ProvidedValue[2];
                    ProvidableCompositionLocal permissionLocal = NetworkConfig.store;
                    providedValues[0] = permissionLocal.provides(assetPickerActivity.getPermissionState());
                    providedValues[1] = LocalImageLoaderKt.getLocalImageLoader().provides(Coil.imageLoader(assetPickerActivity));
                    // Everything below, the theme and the screen, can read both provided values.
                    CompositionLocalKt.CompositionLocalProvider(providedValues, (Function2) ComposableLambdaKt.rememberComposableLambda(286489697, true, new AssetPickerContent(assetPickerActivity, 1), composer2, 54), composer2, 56);
                }
                return unit;
            }
        }
    }
}
