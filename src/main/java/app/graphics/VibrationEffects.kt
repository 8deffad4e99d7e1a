package app.graphics

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * The app's short tap vibration: 20 ms at the default strength.
 */
object VibrationEffects {
    @JvmStatic
    @RequiresApi(26)
    fun createDefault(): VibrationEffect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
}
