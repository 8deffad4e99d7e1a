/*
 * Builds the home screen's Compose content in three nested layers chosen by kind. Kind 2, or any
 * other value, invokes kind 1 through a composable lambda instance. Kind 1 wraps kind 0 in
 * AppTheme, and kind 0 creates the navigation controller, a NavHost that starts at the home route,
 * and a disposable effect. Each layer skips its body when the composer reports nothing changed,
 * and the remembered values are rebuilt only when the activity or the nav controller changes.
 */
package passport.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import app.editor.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;

import theme.ThemeKt;


public final class HomeScreenContent implements Function2 {
    /**
     * 0 is the inner screen, 1 is the themed wrapper, and any other value is the outer entry.
     */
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
                Composer composer = (Composer) obj;
                // The full body is replaced by skipToGroupEnd() only when the low two bits of the int
                // argument equal 2 and composer.getSkipping() is true; for example 6 (binary 110) qualifies,
                // 7 does not.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The controller is remembered, so the same instance lives through
                    // recomposition.
                    NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
                    composer.startReplaceGroup(-1547426853);
                    // A non-short-circuit or makes both changed calls run every time, so the
                    // composer records both inputs.
                    boolean changed = composer.changed(norviTraHomeComposeActivity) | composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    // The builder callback is made again only when an input changed or nothing was
                    // remembered yet; otherwise the stored one is reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new Callback(21, norviTraHomeComposeActivity, navController);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The remembered callback is the NavHost builder that defines its
                    // destinations; the other parameters keep their defaults.
                    NavHostKt.NavHost(navController, "home", null, null, null, null, null, null, null, null, (Function1) remembered, composer, 0, 0, 1020);
                    composer.startReplaceGroup(-1547415314);
                    boolean activityChanged = composer.changed(norviTraHomeComposeActivity);
                    Object rememberedEffect = composer.rememberedValue();
                    if (activityChanged || rememberedEffect == Composer.Companion.getEmpty()) {
                        rememberedEffect = new HomeScreenEffect(norviTraHomeComposeActivity, 2);
                        composer.updateRememberedValue(rememberedEffect);
                    }
                    composer.endReplaceGroup();
                    // Keyed on Unit, the effect starts once when this content enters composition
                    // and is disposed when it leaves, not on each recomposition.
                    EffectsKt.DisposableEffect(unit, (Function1) rememberedEffect, composer, 6);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The inner lambda is remembered, so recomposition of this layer reuses a
                    // single kind 0 instance.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1063454388, true, new HomeScreenContent(norviTraHomeComposeActivity, 0), composer2, 54), composer2, 48, 1);
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    int stable = NorviTraHomeComposeActivity.$stable;
                    norviTraHomeComposeActivity.getClass();
                    // A new composable lambda instance is made each time this branch runs and is
                    // invoked at once with no changed flags.
                    ComposableLambdaKt.composableLambdaInstance(-2113117763, true, new HomeScreenContent(norviTraHomeComposeActivity, 1)).invoke(composer3, 0);
                }
                return unit;
        }
    }
}
