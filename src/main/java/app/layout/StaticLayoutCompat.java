/*
 * Static pass-throughs for StaticLayout: reading the fallback-line-spacing flag and setting a
 * line-break configuration.
 */
package app.layout;

import android.text.StaticLayout;

public abstract class StaticLayoutCompat {

    public static final boolean isFallbackLineSpacing(StaticLayout staticLayout) {
        return staticLayout.isFallbackLineSpacingEnabled();
    }

    public static final void setLineSpacing(StaticLayout.Builder builder, int i, int i2) {
        // Sets line breaking, not spacing: i is the line-break style and i2 the word style,
        // combined into one LineBreakConfig.
        builder.setLineBreakConfig(new android.graphics.text.LineBreakConfig.Builder().setLineBreakStyle(i).setLineBreakWordStyle(i2).build());
    }
}
