package ab

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi

/**
 * Vibration with an effect (API 26 and up).
 */
object VibrationCompat {
    @JvmStatic
    @RequiresApi(26)
    fun vibrate(vibrator: Vibrator, effect: VibrationEffect) {
        vibrator.vibrate(effect)
    }
}
