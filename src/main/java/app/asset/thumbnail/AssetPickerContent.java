package app.asset.thumbnail;

import app.edit.upload.NetworkConfig;
import app.picker.DocumentRef;
import app.theme.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import serialization.tree.DeferredAction;

import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity;

import ui.loader.ImageLoaderHolder;

import w0.h1_2;
import w0.n2_2;

/**
 * Three nested contents chosen by index. The default case provides the locals and wraps index 1.
 * Index 1 wraps index 0 in AppTheme. Index 0 builds the picker screen.
 */
public final class AssetPickerContent implements Function2 {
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
                w0.o_2 composer = (w0.o_2) obj;
                // When the flags' low two bits equal 2 and the composer allows skipping, the whole
                // body is skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    AssetPickerViewModel viewModel = assetPickerActivity.getViewModel();
                    // Each R/p(false) pair brackets one cached callback. The numbers key these
                    // groups, so keep them distinct and paired.
                    composer.R(1976043263);
                    boolean zH = composer.h(assetPickerActivity);
                    Object objG = composer.G();
                    w0.r0 empty = w0.l_2.a;
                    // The callback is rebuilt only when the activity changed or the slot is still
                    // empty. Otherwise the same instance is reused across recompositions.
                    if (zH || objG == empty) {
                        objG = new DeferredAction(0, assetPickerActivity, AssetPickerActivity.class, "startCamera", "startCamera()V", 0, 18);
                        composer.b0(objG);
                    }
                    KFunction startCamera = (KFunction) objG;
                    composer.p(false);
                    composer.R(1976045353);
                    boolean zH2 = composer.h(assetPickerActivity);
                    Object objG2 = composer.G();
                    if (zH2 || objG2 == empty) {
                        objG2 = new DeferredAction(0, assetPickerActivity, AssetPickerActivity.class, "updateMediaPermission", "updateMediaPermission()V", 0, 19);
                        composer.b0(objG2);
                    }
                    KFunction updateMediaPermission = (KFunction) objG2;
                    composer.p(false);
                    composer.R(1976053441);
                    boolean zH3 = composer.h(assetPickerActivity);
                    Object objG3 = composer.G();
                    if (zH3 || objG3 == empty) {
                        objG3 = new DeferredAction(0, assetPickerActivity, AssetPickerActivity.class, "onCreateClick", "onCreateClick()V", 0, 20);
                        composer.b0(objG3);
                    }
                    KFunction onCreateClick = (KFunction) objG3;
                    composer.p(false);
                    composer.R(1976041534);
                    boolean zH4 = composer.h(assetPickerActivity);
                    Object objG4 = composer.G();
                    if (zH4 || objG4 == empty) {
                        objG4 = new PickerAction(assetPickerActivity, 3);
                        composer.b0(objG4);
                    }
                    Function0 onBack = (Function0) objG4;
                    composer.p(false);
                    // startCamera is passed on as a plain Function0.
                    Function0 onCamera = (Function0) startCamera;
                    composer.R(1976047525);
                    boolean zH5 = composer.h(assetPickerActivity);
                    Object objG5 = composer.G();
                    if (zH5 || objG5 == empty) {
                        objG5 = new PickerToggleAction(assetPickerActivity, 5);
                        composer.b0(objG5);
                    }
                    Function1 onSelect = (Function1) objG5;
                    composer.p(false);
                    // Argument order is view model, back, camera, select, create, then permission
                    // update. The four Function0s share one type, so a swap still compiles.
                    DocumentRef.Content(viewModel, onBack, onCamera, onSelect, (Function0) onCreateClick, (Function0) updateMediaPermission, composer, 0);
                }
                return unit;
            }
            case 1: {
                w0.o_2 composerImpl = (w0.o_2) obj;
                if ((3 & ((Number) obj2).intValue()) == 2 && composerImpl.x()) {
                    composerImpl.L();
                } else {
                    AppThemeKt.AppTheme(false, e1.e_2.c(-1761959926, new AssetPickerContent(assetPickerActivity, 0), composerImpl), composerImpl, 48, 1);
                }
                return unit;
            }
            default: {
                w0.o_2 composer2 = (w0.o_2) obj;
                if ((3 & ((Number) obj2).intValue()) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    // Two values are provided to everything below: the permission state and an
                    // image loader for this activity's context.
                    h1_2[] providedValues = new h1_2[2];
                    n2_2 permissionLocal = NetworkConfig.store;
                    int q = AssetPickerActivity.DEFAULT_VALUE;
                    providedValues[0] = permissionLocal.a(assetPickerActivity.getPermissionState());
                    providedValues[1] = ImageLoaderHolder.imageLoader.a(assetPickerActivity.getContext());
                    // Keep this nesting: the locals are outermost, then AppTheme, then the screen.
                    // The 56 is the flags for this call.
                    w0.p_2.b(providedValues, e1.e_2.c(286489697, new AssetPickerContent(assetPickerActivity, 1), composer2), composer2, 56);
                }
                return unit;
            }
        }
    }
}
