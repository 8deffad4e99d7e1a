package app.passport;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import jn.Unit;

import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.screen.selective.SelectiveActionHandler;

import app.config.BillingPlan;

import wn.Function1;
import wn.Function2;

import xt.PassportScaffold;

/**
 * Dialog content: kind 1 wraps kind 0 in PassportScaffold, and kind 0 draws the template screen
 * from the view model's UI state.
 */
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
                w0.o_2 composer = (w0.o_2) obj;
                // Skip this group when the composer allows it and nothing changed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    unit = Unit.INSTANCE;
                } else {
                    w0.m2_2 state = pj.m_2.d(passportDialogFragment.getViewModel().uiState, composer);
                    BillingPlan billingPlan = ((PassportUiState) state.getValue()).plan;
                    PassportMode passportMode = ((PassportUiState) state.getValue()).kind;
                    PassportTemplate passportTemplate = ((PassportUiState) state.getValue()).template;
                    Bundle arguments = passportDialogFragment.getArguments();
                    Parcelable[] parcelableArray = arguments != null ? arguments.getParcelableArray("demo") : null;
                    if (parcelableArray == null) {
                        parcelableArray = new Parcelable[0];
                    }
                    List demoResults = kn.m_2.g1((SaveImageResult[]) parcelableArray);
                    // The action handler is rebuilt only when the fragment instance changes or
                    // nothing is stored yet, so recompositions pass the same Function1 on.
                    composer.R(-560674898);
                    boolean changed = composer.h(passportDialogFragment);
                    Object rememberedValue = composer.G();
                    if (changed || rememberedValue == w0.l_2.a) {
                        rememberedValue = new SelectiveActionHandler(passportDialogFragment, 7);
                        composer.b0(rememberedValue);
                    }
                    Function1 onAction = (Function1) rememberedValue;
                    composer.p(false);
                    // Plan, mode and template are all read from the same state snapshot.
                    com.bumptech.glide.f_2.d(passportTemplate, passportMode, billingPlan, onAction, null, demoResults, composer, 0);
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                w0.o_2 composer2 = (w0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                    unit = Unit.INSTANCE;
                } else {
                    // The inner content is kind 0 of this class, keyed by a fixed number that ties
                    // it to its slot in the composition.
                    PassportScaffold.show(false, e1.e_2.c(1171830989, new PassportScreenContent(passportDialogFragment, 0), composer2), composer2, 48, 1);
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
