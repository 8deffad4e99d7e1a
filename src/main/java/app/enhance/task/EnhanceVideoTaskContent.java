/*
 * Draws one enhance-video task as a composable callback, with the composable chosen by kind: kinds
 * 0 and 1 draw TaskItem, and kind 2 or any other value draws TaskCard. The visible flag and the
 * task pass through unchanged, and the stored changed flags are updated on each call before they
 * are handed on.
 */
package app.enhance.task;

import enhancevideo.EnhanceVideoTaskItemsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.network.model.EnhanceVideoTask;

public final class EnhanceVideoTaskContent implements Function2 {
    /**
     * Values outside 0 to 2 fall to the default branch and draw TaskCard, the same as kind 2.
     */
    public final int kind;
    public final boolean visible;
    public final EnhanceVideoTask task;
    /**
     * Changed flags from the caller, reused each time this callback runs.
     */
    public final int $$changed;

    public EnhanceVideoTaskContent(boolean visible, EnhanceVideoTask enhanceVideoTask, int changed, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.task = enhanceVideoTask;
        this.$$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // The lowest bit is set before passing through updateChangedFlags; for example 4 becomes 5,
                // and 5 stays 5.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EnhanceVideoTaskItemsKt.TaskItem(this.visible, this.task, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EnhanceVideoTaskItemsKt.TaskItem(this.visible, this.task, composer, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Flags are handled as in kind 0, but the card composable is drawn.
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EnhanceVideoTaskItemsKt.TaskCard(this.visible, this.task, composer, updatedFlags3);
                return Unit.INSTANCE;
            default:
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EnhanceVideoTaskItemsKt.TaskCard(this.visible, this.task, composer, updatedFlags4);
                return Unit.INSTANCE;
        }
    }
}
