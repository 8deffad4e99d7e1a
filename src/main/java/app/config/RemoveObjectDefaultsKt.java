/*
 * Static accessor that returns the predefined RemoveObjectConfig.default_ value on every call.
 */
package app.config;

import ixvelio.app.remove.data.RemoveObjectConfig;

public final class RemoveObjectDefaultsKt {
    public static RemoveObjectConfig getDefault() {
        return RemoveObjectConfig.default_;
    }
}
