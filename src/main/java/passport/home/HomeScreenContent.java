package passport.home;

import app.editor.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;

import theme.ThemeKt;

import u7.j0_2;
import u7.w0_2;

/**
 * Single Function2 whose behaviour depends on kind; the kinds nest: any value other than 0 or 1
 * builds kind 1, and kind 1 builds kind 0 inside AppTheme.
 */
public final class HomeScreenContent implements Function2 {
    public final int kind;
    public final NorviTraHomeComposeActivity activity;

    public HomeScreenContent(NorviTraHomeComposeActivity norviTraHomeComposeActivity, int kind) {
        this.kind = kind;
        this.activity = norviTraHomeComposeActivity;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        NorviTraHomeComposeActivity norviTraHomeComposeActivity = this.activity;
        switch (this.kind) {
            case 0:
                w0.o_2 composer = (w0.o_2) obj;
                // The full body is replaced by composer.L() only when the low two bits of the int
                // argument equal 2 and composer.x() is true; for example 6 (binary 110) qualifies,
                // 7 does not.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    j0_2 navController = com.android.billingclient.api.q_2.p(new w0_2[0], composer);
                    composer.R(-1547426853);
                    // The callback is rebuilt when either the activity or navController reports a
                    // change, or when nothing is stored yet; otherwise the stored instance is
                    // passed on unchanged.
                    boolean changed = composer.h(norviTraHomeComposeActivity) | composer.h(navController);
                    Object remembered = composer.G();
                    if (changed || remembered == w0.l_2.a) {
                        remembered = new Callback(21, norviTraHomeComposeActivity, navController);
                        composer.b0(remembered);
                    }
                    composer.p(false);
                    com.bumptech.glide.c_2.b(navController, "home", null, null, null, null, null, null, null, (Function1) remembered, composer, 0, 508);
                    composer.R(-1547415314);
                    // This value is rebuilt only when the activity changes; a new navController
                    // alone reuses the stored one.
                    boolean activityChanged = composer.h(norviTraHomeComposeActivity);
                    Object rememberedEffect = composer.G();
                    if (activityChanged || rememberedEffect == w0.l_2.a) {
                        rememberedEffect = new HomeScreenEffect(norviTraHomeComposeActivity, 2);
                        composer.b0(rememberedEffect);
                    }
                    composer.p(false);
                    w0.p_2.d(unit, (Function1) rememberedEffect, composer);
                }
                return unit;
            case 1:
                w0.o_2 composer2 = (w0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.L();
                } else {
                    // A new kind-0 instance is created on every pass through this branch.
                    ThemeKt.AppTheme(false, e1.e_2.c(1063454388, new HomeScreenContent(norviTraHomeComposeActivity, 0), composer2), composer2, 48, 1);
                }
                return unit;
            default:
                w0.o_2 composer3 = (w0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                } else {
                    int stable = NorviTraHomeComposeActivity.$stable;
                    // getClass() throws NullPointerException on a null activity before anything is
                    // built.
                    norviTraHomeComposeActivity.getClass();
                    new e1.d_2(-2113117763, new HomeScreenContent(norviTraHomeComposeActivity, 1), true).invoke(composer3, 0);
                }
                return unit;
        }
    }
}
