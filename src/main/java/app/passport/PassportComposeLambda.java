/*
 * Re-invokes a passport label composable with the label, modifier and flags saved at construction.
 * Compose calls it with a Composer and an Integer; kind 0 forwards these to
 * com.bumptech.glide.f_2.b.
 */
package app.passport;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
/* waits with AccountScreens.Label below:
import app.account.AccountScreens;
*/

import kotlin.jvm.functions.Function2;

public final class PassportComposeLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier modifier;
    public final int changed;

    public PassportComposeLambda(String str, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Setting bit 0 of the saved flags before the re-call marks it as a forced
                // recomposition. updateChangedFlags then adapts the flags for the callee.
                com.bumptech.glide.f_2.b(this.label, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                /* waits for AccountScreens.Label, which exists nowhere and which no first-commit line draws:
                AccountScreens.Label(this.label, this.modifier, composer, vh.a_2.k(this.changed | 1));
                */
                return Unit.INSTANCE;
        }
    }
}
