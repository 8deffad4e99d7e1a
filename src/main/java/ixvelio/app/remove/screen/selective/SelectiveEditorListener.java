package ixvelio.app.remove.screen.selective;

import gesture.GestureDelta;

/**
 * The mask point board's gestures on the selected point. SelectiveEditorCallbacks implements it.
 */
public interface SelectiveEditorListener {
    void onMoveMaskPoint(SelectiveMaskData maskPoint, GestureDelta translation);

    void onScaleChange(SelectiveMaskData maskPoint, float factor);

    void onRotateChange(SelectiveMaskData maskPoint, float angle);
}
