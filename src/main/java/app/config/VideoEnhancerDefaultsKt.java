/*
 * Static accessor that returns the predefined VideoEnhancerConfig.default_ value on every call.
 */
package app.config;

import ixvelio.app.remove.data.VideoEnhancerConfig;

public final class VideoEnhancerDefaultsKt {
    public static VideoEnhancerConfig getDefault() {
        return VideoEnhancerConfig.default_;
    }
}
