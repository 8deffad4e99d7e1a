package app.editor2;

import com.vungle.mediation.constants.ZblgobtCwQ;

import app.edit.upload.NetworkConfig;
import ui.loader.ImageLoaderHolder;
import serialization.tree.DeferredAction;
import app.refs.FunctionReferenceAdapter;
import app.theme.ThemeKt;
import app.util2.AppUtils;
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity;

/**
 * Three nested levels: variant 2 provides the store and imageLoader values around variant 1, which
 * applies AppTheme around variant 0, the picker screen.
 */
public final class ImagePickerContentLambda implements wn.p_2 {
    public final int variant;
    public final TemplateImagePickerActivity activity;

    public ImagePickerContentLambda(TemplateImagePickerActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        jn.c0_2 unit = jn.c0_2.a;
        TemplateImagePickerActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                w0.o_2 p02 = (w0.o_2) p0;
                // Work is skipped with L() only when the low two bits of p1 equal 2 and x() is
                // true.
                if ((((Number) p1).intValue() & 3) != 2 || !p02.x()) {
                    // Each of the three blocks opens with R(constant) and closes with p(false).
                    // Keep the constants unchanged and the pairs matched.
                    p02.R(2035101582);
                    TemplateImagePickerActivity activity2 = this.activity;
                    boolean changed = p02.h(activity2);
                    Object startCameraRef = p02.G();
                    w0.r0 empty = w0.l_2.a;
                    // The reference is rebuilt only when h(activity) is true or G() returns
                    // w0.l_2.a. Otherwise the stored object is reused.
                    if (changed || startCameraRef == empty) {
                        // Bound reference to the activity's startCamera(), passed to the picker as
                        // the wn.a_2 argument.
                        startCameraRef = new DeferredAction(0, activity2, TemplateImagePickerActivity.class, "startCamera", "startCamera()V", 0, 5);
                        p02.b0(startCameraRef);
                    }
                    eo.g_2 functionRef = (eo.g_2) startCameraRef;
                    p02.p(false);
                    AssetProcessingViewModel viewModel = activity.getViewModel();
                    p02.R(2035105080);
                    TemplateImagePickerActivity activity3 = this.activity;
                    boolean changed2 = p02.h(activity3);
                    Object onHandleImagesRef = p02.G();
                    if (changed2 || onHandleImagesRef == empty) {
                        // Bound reference with the signature onHandleImagesSuccess(Template,
                        // List), passed as the wn.p_2 argument.
                        onHandleImagesRef = new FunctionReferenceAdapter(2, activity3, TemplateImagePickerActivity.class, ZblgobtCwQ.XdZHlCC, "onHandleImagesSuccess(Lsnapedit/app/remove/melvovan/data/template/Template;Ljava/util/List;)V", 0, 1);
                        p02.b0(onHandleImagesRef);
                    }
                    eo.g_2 functionRef2 = (eo.g_2) onHandleImagesRef;
                    p02.p(false);
                    p02.R(2035099853);
                    boolean changed3 = p02.h(activity);
                    Object callbackRef = p02.G();
                    if (changed3 || callbackRef == empty) {
                        // Variant 1 finishes the activity, so this callback closes the picker.
                        callbackRef = new ActivityCallback(activity, 1);
                        p02.b0(callbackRef);
                    }
                    wn.a_2 callback = (wn.a_2) callbackRef;
                    p02.p(false);
                    AppUtils.PhotoPickerScreen(viewModel, callback, (wn.a_2) functionRef, (wn.p_2) functionRef2, p02, 0);
                } else {
                    p02.L();
                }
                return unit;
            case 1:
                w0.o_2 p03 = (w0.o_2) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !p03.x()) {
                    ThemeKt.AppTheme(false, e1.e_2.c(-690223000, new ImagePickerContentLambda(activity, 0), p03), p03, 48, 1);
                } else {
                    p03.L();
                }
                return unit;
            default:
                w0.o_2 p04 = (w0.o_2) p0;
                if ((((Number) p1).intValue() & 3) != 2 || !p04.x()) {
                    w0.h1_2[] providedValues = new w0.h1_2[2];
                    w0.n2_2 store = NetworkConfig.store;
                    int i = TemplateImagePickerActivity.defaultValue;
                    providedValues[0] = store.a(activity.getStore());
                    providedValues[1] = ImageLoaderHolder.imageLoader.a(activity.getImageLoader());
                    // Both provided values apply to everything inside the variant 1 content.
                    w0.p_2.b(providedValues, e1.e_2.c(1870236735, new ImagePickerContentLambda(activity, 1), p04), p04, 56);
                } else {
                    p04.L();
                }
                return unit;
        }
    }
}
