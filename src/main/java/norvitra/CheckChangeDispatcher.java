/*
 * Checked-change listener that acts on one of two targets, chosen by kind. For kind 0 it mirrors
 * the editor preview image and logs the choice to analytics. For any other kind it forwards the
 * event to the listener stored inside a Chip, which it reads by reflection.
 */
package norvitra;

import analytics.AnalyticsHolder;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.core.os.BundleKt;
import com.google.android.material.chip.Chip;

import kotlin.Pair;

import java.lang.reflect.Field;

import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;

/**
 * kind 0 expects target to be a NorviTraEditorPreviewActivity. Any other kind expects a Chip.
 * A mismatch fails at the cast.
 */
public final class CheckChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Either the activity or the Chip, depending on kind. It is cast only when an event arrives.
     */
    public final KeyEvent.Callback target;

    public CheckChangeDispatcher(KeyEvent.Callback callback, int index) {
        this.kind = index;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                int requestCode = NorviTraEditorPreviewActivity.requestCode;
                // Checked mirrors the preview and unchecked restores it, while the absolute value
                // keeps any zoom. Example: scaleX 1.5 becomes -1.5 when checked and 1.5 again when
                // unchecked.
                int direction = checked ? -1 : 1;
                NorviTraEditorPreviewActivity activity = (NorviTraEditorPreviewActivity) callback;
                activity.getBinding().previewImage.setScaleX(Math.abs(activity.getBinding().previewImage.getScaleX()) * direction);
                Pair[] pairArr = new Pair[1];
                Boolean bool = checked;
                // The event carries the new checked state under flip_face.
                pairArr[(int) 0] = new Pair("flip_face", bool);
                Bundle bundle = BundleKt.bundleOf(pairArr);
                AnalyticsHolder.getInstance().logEvent("PASSPORT_MAKER_PREVIEW_RESULT_CLICK_FLIP", bundle);
                return;
            default:
                Chip chip = (Chip) callback;
                // With no readable listener, the event is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = internalListener(chip);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, checked);
                    return;
                }
                return;
        }
    }

    /** The listener that the chip keeps for itself (Material's Chip has no getter for it). */
    private static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            // The field is looked up on each call. A missing field or denied access returns null
            // instead of throwing.
            Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
