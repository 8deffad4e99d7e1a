/*
 * Adapts the AI skin activity's mask-state handler to a two-argument function so a flow collector
 * can call it. Each emitted state is cast to MaskUiState and passed on, and the continuation
 * argument goes unused.
 */
package app.ai.skin;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

import ixvelio.app.remove.screen.aiskin.AiSkinActivity;

/**
 * The activity's updateUiWithMask as a collector of the mask flow (a bound function reference).
 */
public final class AdjustListener extends AdaptedFunctionReference implements Function2 {

    public AdjustListener(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        ((AiSkinActivity) this.receiver).updateUiWithMask((MaskUiState) state);
        return Unit.INSTANCE;
    }
}
