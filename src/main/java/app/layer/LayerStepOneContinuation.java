/*
 * Saved state for a suspending LayerLayout.renderLayerById call, which keeps its bitmap local
 * across a suspension. Resuming re-enters that method with this object.
 */
package app.layer;

import android.graphics.Bitmap;

import coroutines.ContinuationImpl;

import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout;

public final class LayerStepOneContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final LayerLayout this$0;

    public LayerStepOneContinuation(LayerLayout this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumed frame rather than a fresh
        // call, as the Kotlin coroutine convention expects.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renderLayerById(0, null, this);
    }
}
