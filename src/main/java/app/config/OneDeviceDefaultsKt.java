/*
 * Static accessor that returns the predefined OneDeviceConfig.default_ value on every call.
 */
package app.config;

import ixvelio.app.remove.data.OneDeviceConfig;

public final class OneDeviceDefaultsKt {
    public static OneDeviceConfig getDefault() {
        return OneDeviceConfig.default_;
    }
}
