/*
 * Compose content for the passport dialog, in two kinds that share one dialog reference. Any
 * non-zero kind wraps a kind 0 instance in a composable lambda and hands it to
 * PassportScaffold.show. Kind 0 collects the view model's UI state and reads the plan, mode and
 * template from it. It also turns the dialog's "demo" parcelable array into a list and passes all
 * of these, with a remembered action handler, to com.bumptech.glide.f_2.d. Both kinds return Unit
 * on every path.
 */
package app.passport;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.screen.selective.SelectiveActionHandler;

import app.config.BillingPlan;

import saving.SaveOption;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import xt.PassportScaffold;

public final class PassportScreenContent implements Function2 {
    public final int kind;
    public final PassportDialogFragment dialog;

    public PassportScreenContent(PassportDialogFragment passportDialogFragment, int i) {
        this.kind = i;
        this.dialog = passportDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int i = this.kind;
        PassportDialogFragment passportDialogFragment = this.dialog;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip this group when the composer allows it and nothing changed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    unit = Unit.INSTANCE;
                } else {
                    // collectAsState subscribes to the flow, so every new PassportUiState
                    // recomposes this body. The three reads below come from that state value.
                    State state = SnapshotStateKt.collectAsState(passportDialogFragment.getViewModel().mutableUiState, null, composer, 0, 1);
                    BillingPlan billingPlan = ((PassportUiState) state.getValue()).plan;
                    SaveOption passportMode = ((PassportUiState) state.getValue()).kind;
                    PassportTemplate passportTemplate = ((PassportUiState) state.getValue()).template;
                    Bundle arguments = passportDialogFragment.getArguments();
                    // Missing arguments or a missing "demo" key both fall back to an empty array,
                    // so demoResults is an empty list rather than null.
                    Parcelable[] parcelableArray = arguments != null ? arguments.getParcelableArray("demo") : null;
                    if (parcelableArray == null) {
                        parcelableArray = new Parcelable[0];
                    }
                    List demoResults = ArraysKt.toList(parcelableArray);
                    composer.startReplaceGroup(-560674898);
                    boolean changed = composer.changed(passportDialogFragment);
                    Object rememberedValue = composer.rememberedValue();
                    // The handler is rebuilt only on first composition or when the dialog instance
                    // changes; otherwise the stored one is reused, and the callee gets the same
                    // Function1 across recompositions.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SelectiveActionHandler(passportDialogFragment, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onAction = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    com.bumptech.glide.f_2.d(passportTemplate, passportMode, billingPlan, onAction, null, demoResults, composer, 0);
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    unit = Unit.INSTANCE;
                } else {
                    // The inner kind 0 content is wrapped with a fixed key and tracking on, so
                    // Compose keeps one lambda instance under that key across recompositions.
                    PassportScaffold.show(false, (Function2) ComposableLambdaKt.composableLambda(composer2, 1171830989, true, new PassportScreenContent(passportDialogFragment, 0)), composer2, 48, 1);
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
