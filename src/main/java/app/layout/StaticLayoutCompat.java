package app.layout;

import android.text.StaticLayout;

public abstract class StaticLayoutCompat {

    public static final boolean isFallbackLineSpacing(StaticLayout staticLayout) {
        return androidx.appcompat.app.s_2.g(staticLayout);
    }

    public static final void setLineSpacing(StaticLayout.Builder builder, int i, int i2) {
        // Builds one value from a fresh helper object, applies i and then i2, and hands the result
        // to the builder.
        androidx.appcompat.app.s_2.f(builder, androidx.appcompat.app.s_2.c(androidx.appcompat.app.s_2.h(androidx.appcompat.app.s_2.b(androidx.appcompat.app.s_2.a(), i), i2)));
    }
}
