package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import widgets.SaveButtonState;

/**
 * The "Save" label of the editor bars, with an optional counter after it. Clicks reach the
 * callback only while the state takes clicks (ENABLE or LIMIT).
 */
public class SaveButton extends AppCompatTextView {

    private Integer counter;
    private SaveButtonState state = SaveButtonState.ENABLE;

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        updateLabel();
    }

    public Integer getCounter() {
        return counter;
    }

    /** A null counter shows the label alone. */
    public void setCounter(Integer count) {
        counter = count;
        updateLabel();
    }

    public SaveButtonState getState() {
        return state;
    }

    public void setState(SaveButtonState newState) {
        state = newState;
        setEnabled(newState != SaveButtonState.DISABLE);
        setActivated(newState == SaveButtonState.LIMIT);
    }

    public void setOnClick(Function0<Unit> onClick) {
        setOnClickListener(v -> {
            if (state != SaveButtonState.DISABLE) {
                onClick.invoke();
            }
        });
    }

    private void updateLabel() {
        String label = getResources().getString(R.string.views_save);
        setText(counter == null ? label : label + " (" + counter + ")");
    }
}
