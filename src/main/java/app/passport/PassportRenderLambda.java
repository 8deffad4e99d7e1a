package app.passport;

import java.util.List;

import kotlin.Unit;

import ixvelio.app.remove.norvitra.data.PassportTemplate;

import app.config.BillingPlan;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two composables; kind 0 holds a template and list, kind 1 two more
 * Function0s, in the same first and second fields.
 */
public final class PassportRenderLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final BillingPlan state;
    public final Modifier modifier;
    public final Function0 callback;
    public final boolean flag;
    public final int changed;

    public PassportRenderLambda(boolean z, BillingPlan billingPlan, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i) {
        this.kind = 1;
        this.flag = z;
        this.state = billingPlan;
        this.callback = function0;
        this.first = function02;
        this.second = function03;
        this.modifier = modifier;
        this.changed = i;
    }

    public PassportRenderLambda(PassportTemplate passportTemplate, BillingPlan billingPlan, boolean z, Function0 function0, Modifier modifier, List list, int i) {
        this.kind = 0;
        this.first = passportTemplate;
        this.state = billingPlan;
        this.flag = z;
        this.callback = function0;
        this.modifier = modifier;
        this.second = list;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        /* waits: the template card (com.bumptech.glide.f_2.e) and the plan bar (w0.d_2.a) it re-calls exist nowhere, and no
        first-commit line draws them:
        int i = this.kind;
        // Bit 0 is set on the saved flags before each re-call, which makes the callee recompose
        // instead of skipping.
        int i2 = this.changed | 1;
        switch (i) {
            case 0:
                w0.o_2 composer = (w0.o_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags = vh.a_2.k(i2);
                List list = (List) this.second;
                com.bumptech.glide.f_2.e((PassportTemplate) this.first, this.state, this.flag, this.callback, this.modifier, list, composer, changedFlags);
                break;
            default:
                w0.o_2 composer2 = (w0.o_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = vh.a_2.k(i2);
                Function0 function0 = (Function0) this.second;
                i1.o_2 modifier2 = this.modifier;
                w0.d_2.a(this.flag, this.state, this.callback, (Function0) this.first, function0, modifier2, composer2, changedFlags2);
                break;
        }
        */
        return Unit.INSTANCE;
    }
}
