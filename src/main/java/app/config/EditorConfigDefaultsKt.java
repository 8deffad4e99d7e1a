/*
 * Static accessor that returns the predefined EditorConfig.Default value on every call.
 */
package app.config;

import ixvelio.app.remove.data.EditorConfig;

public final class EditorConfigDefaultsKt {
    public static EditorConfig getDefault() {
        return EditorConfig.Default;
    }
}
