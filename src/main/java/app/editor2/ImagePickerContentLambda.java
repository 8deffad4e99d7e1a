/*
 * Composes the template image picker in three nested layers chosen by variant. The default variant
 * provides the activity's permission helper and ad controller through composition locals, then
 * composes variant 1. Variant 1 wraps variant 0 in AppTheme. Variant 0 remembers three callbacks
 * tied to the activity and passes them, with the view model, to TemplateImagePicker. Each layer
 * skips its work when Compose reports that nothing changed.
 */
package app.editor2;

import com.vungle.mediation.constants.ZblgobtCwQ;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.edit.upload.NetworkConfig;
import ui.loader.ImageLoaderHolder;
import serialization.tree.DeferredAction;
import app.refs.FunctionReferenceAdapter;
import theme.ThemeKt;
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity;
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePickerContentLambda implements Function2 {
    /**
     * 0 builds the picker, 1 applies the theme, and any other value provides the composition
     * locals.
     */
    public final int variant;
    public final TemplateImagePickerActivity activity;

    public ImagePickerContentLambda(TemplateImagePickerActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        TemplateImagePickerActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                Composer p02 = (Composer) p0;
                // Work is skipped with skipToGroupEnd() only when the low two bits of p1 equal 2
                // and getSkipping() is true.
                if ((((Number) p1).intValue() & 3) != 2 || !p02.getSkipping()) {
                    // Each of the three blocks opens with startReplaceGroup(constant) and closes
                    // with endReplaceGroup().
                    // Keep the constants unchanged and the pairs matched.
                    p02.startReplaceGroup(2035101582);
                    // Each remembered callback is keyed on the activity, so a new activity
                    // instance rebuilds all three rather than keeping callbacks bound to the old
                    // one.
                    TemplateImagePickerActivity activity2 = this.activity;
                    boolean changed = p02.changed(activity2);
                    Object startCameraRef = p02.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The reference is rebuilt only when changed(activity) is true or
                    // rememberedValue() returns the empty marker. Otherwise the stored object is reused.
                    if (changed || startCameraRef == empty) {
                        // The camera (DeferredAction kind 5: the activity's startCamera), passed to the picker
                        // as the Function0 argument.
                        startCameraRef = new DeferredAction(5, activity2);
                        p02.updateRememberedValue(startCameraRef);
                    }
                    Function0 functionRef = (Function0) startCameraRef;
                    p02.endReplaceGroup();
                    // The view model is read on every composition and is not remembered.
                    AssetProcessingViewModel viewModel = activity.getViewModel();
                    p02.startReplaceGroup(2035105080);
                    TemplateImagePickerActivity activity3 = this.activity;
                    boolean changed2 = p02.changed(activity3);
                    Object onHandleImagesRef = p02.rememberedValue();
                    if (changed2 || onHandleImagesRef == empty) {
                        // Bound reference with the signature onHandleImagesSuccess(Template,
                        // List), passed as the Function2 argument.
                        onHandleImagesRef = new FunctionReferenceAdapter(2, activity3, TemplateImagePickerActivity.class, ZblgobtCwQ.XdZHlCC, "onHandleImagesSuccess(Lixvelio/app/remove/melvovan/data/template/Template;Ljava/util/List;)V", 0, 1);
                        p02.updateRememberedValue(onHandleImagesRef);
                    }
                    Function2 functionRef2 = (Function2) onHandleImagesRef;
                    p02.endReplaceGroup();
                    p02.startReplaceGroup(2035099853);
                    boolean changed3 = p02.changed(activity);
                    Object callbackRef = p02.rememberedValue();
                    if (changed3 || callbackRef == empty) {
                        // Variant 1 of ActivityCallback finishes the activity, so invoking this
                        // from the picker closes it.
                        callbackRef = new ActivityCallback(activity, 1);
                        p02.updateRememberedValue(callbackRef);
                    }
                    Function0 callback = (Function0) callbackRef;
                    p02.endReplaceGroup();
                    // The finishing callback comes before the camera action and the image handler,
                    // and the trailing 0 is the changed-flags word.
                    TemplateImagePickerKt.TemplateImagePicker(viewModel, callback, functionRef, functionRef2, p02, 0);
                } else {
                    // Skipping leaves the previously composed picker in place.
                    p02.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer p03 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !p03.getSkipping()) {
                    // The inner ImagePickerContentLambda with variant 0 is the themed content. Its
                    // key -690223000 must stay fixed so that Compose finds the same group again on
                    // recomposition.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(p03, -690223000, true, new ImagePickerContentLambda(activity, 0)), p03, 48, 1);
                } else {
                    p03.skipToGroupEnd();
                }
                return unit;
            default:
                Composer p04 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !p04.getSkipping()) {
                    // Index 0 binds NetworkConfig.store to the permission helper and index 1 binds
                    // ImageLoaderHolder.imageLoader to the ad controller. Everything composed
                    // below, including variants 1 and 0, reads those objects from these locals.
                    ProvidedValue[] providedValues = new ProvidedValue[2];
                    ProvidableCompositionLocal store = NetworkConfig.store;
                    providedValues[0] = store.provides(activity.getPermissionHelper());
                    providedValues[1] = ImageLoaderHolder.imageLoader.provides(activity.getAdController());
                    CompositionLocalKt.CompositionLocalProvider(providedValues, (Function2) ComposableLambdaKt.composableLambda(p04, 1870236735, true, new ImagePickerContentLambda(activity, 1)), p04, 56);
                } else {
                    p04.skipToGroupEnd();
                }
                return unit;
        }
    }
}
