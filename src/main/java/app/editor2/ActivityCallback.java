/*
 * Supplies one of two actions for a template image picker activity. Variant 0 returns a new
 * StoragePermissionHelper for it on every call, and any other variant finishes the activity and
 * returns Unit.
 */
package app.editor2;

import app.edit.upload.StoragePermissionHelper;
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityCallback implements Function0<Object> {
    public final int variant;
    public final TemplateImagePickerActivity activity;

    public ActivityCallback(TemplateImagePickerActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TemplateImagePickerActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                return new StoragePermissionHelper(activity);
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
