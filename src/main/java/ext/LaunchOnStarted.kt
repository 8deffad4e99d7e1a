package ext

import androidx.appcompat.app.AppCompatActivity
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope

/** Runs [block] while this activity is started (AppUtils.launchOnStarted). */
fun AppCompatActivity.launchOnStarted(block: suspend CoroutineScope.() -> Unit) = AppUtils.launchOnStarted(this, block)
