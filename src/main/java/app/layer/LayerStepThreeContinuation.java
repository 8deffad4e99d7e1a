/*
 * Saved state for a suspending LayerLayout.renderToView call. The canvas, bitmap and iterator
 * fields keep its locals alive across suspensions, and resuming re-enters renderToView with this
 * object.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import coroutines.ContinuationImpl;

import java.util.Iterator;

import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout;

public final class LayerStepThreeContinuation extends ContinuationImpl {
    public Canvas canvas;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public Iterator iterator;
    public final LayerLayout this$0;

    public LayerStepThreeContinuation(LayerLayout this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks the frame as being resumed, not newly called.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renderToView(this);
    }
}
