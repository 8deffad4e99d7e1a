/*
 * Maps the wrapped bitmap's Bitmap.Config to a small integer code: ALPHA_8 gives 1, RGB_565 gives
 * 2, and on API 26 and up RGBA_F16 gives 3 and HARDWARE gives 4.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.os.Build;

public final class BitmapConfigHolder {
    public final Bitmap $this_toConfigId;

    public BitmapConfigHolder(Bitmap bitmap) {
        this.$this_toConfigId = bitmap;
    }

    public final int getConfigId() {
        Bitmap.Config config = this.$this_toConfigId.getConfig();
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        // ARGB_4444, ARGB_8888 and any other config fall through to 0.
        if (config != Bitmap.Config.ARGB_4444) {
            // The SDK check keeps the level-26 configs off devices below API 26.
            if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
                return 3;
            }
            if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
                return 4;
            }
        }
        return 0;
    }
}
