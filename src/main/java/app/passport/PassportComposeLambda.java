package app.passport;

import jn.Unit;

import app.account.AccountScreens;

import wn.Function2;

/**
 * Restart lambda for a label: kind 0 calls one renderer, any other kind calls
 * AccountScreens.Label, both with the saved modifier.
 */
public final class PassportComposeLambda implements Function2 {
    public final int kind;
    public final String label;
    public final i1.o_2 modifier;
    public final int changed;

    /**
     * The changed flags come third and kind fourth.
     */
    public PassportComposeLambda(String str, i1.o_2 modifier, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        w0.o_2 composer = (w0.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                com.bumptech.glide.f_2.b(this.label, this.modifier, composer, vh.a_2.k(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AccountScreens.Label(this.label, this.modifier, composer, vh.a_2.k(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
