/*
 * Static accessor that returns the predefined EnhanceImageConfig.defaultConfig value on every
 * call.
 */
package app.config;

import ixvelio.app.remove.data.EnhanceImageConfig;

public final class EnhanceImageDefaultsKt {
    public static EnhanceImageConfig getDefaultConfig() {
        return EnhanceImageConfig.defaultConfig;
    }
}
