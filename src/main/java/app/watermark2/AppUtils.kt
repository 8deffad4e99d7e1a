/*
 * Collects app-wide helpers. It holds DataStore keys with calls that write and read subscription,
 * Super Erase and save-counter values, and calls on the private SharedPreferences file "snap_edit"
 * for tokens, sign-in, watermark and deal-timer values. It also has view, lifecycle, network,
 * vibration, status-bar, animation and GPUImage helpers. Most storage calls reach their store
 * through AppContextHolder.application, not a passed Context. Premium state is written by
 * saveActiveSubscription or updatePremium and read either by blocking (isSubscribedBlocking,
 * isPremiumUser) or as a flow (createDataFlow, observeChanges).
 */
package app.watermark2

import ab.VibrationCompat
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.video.dataStore
import kotlinx.coroutines.CoroutineScope
import app.util2.recycleBitmap
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustItemData
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.graphics.VibrationEffects
import app.editor.core.ActivityHost
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveCounter
import va.AppContextHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {
    /**
     * Read by readSuperEraseTooltipShown; a key never written reads as null, which unboxBoolean
     * turns into false.
     */
    val superEraseTooltipShown =
        booleanPreferencesKey("is_super_erase_tooltip_shown")

    val superEraseEnabled = booleanPreferencesKey("is_super_erase_enabled")

    /**
     * Holds SaveCounter.toString() as text (see updateSavingCounter), not a number.
     */
    val savingCounter = stringPreferencesKey("saving_counter")
    /**
     * Written by saveSubscribeExpireDate and emitted beside hasActiveSubscription by
     * createDataFlow, as null until first written.
     */
    val subscribeExpireDate = longPreferencesKey("subscribe_expire_date")
    /**
     * Written by saveActiveSubscription and updatePremium; every reader in this object treats a
     * missing value as false.
     */
    val hasActiveSubscription = booleanPreferencesKey("has_active_subscription")
    /**
     * Second source of premium: isPremiumUser and observeChanges count it alongside
     * hasActiveSubscription.
     */
    val appsumoActiveSubscription = booleanPreferencesKey("is_appsumo_active_subscription")

    /** Whether [path] names a file that exists on this device. */
    @JvmStatic
    fun isLocalFile(path: String?): Boolean = path != null && File(path).exists()

    /**
     * Walks the wrapper chain through baseContext until it meets an Activity. An application
     * context is a ContextWrapper whose base is not one, so the loop ends and this throws
     * IllegalStateException.
     */
    fun Context.getActivity(): Activity {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("no activity")
    }

    /**
     * Runs l once, on the next global layout pass, for example to read a size that is still 0
     * before layout. The listener removes itself first so later layouts don't call l again. The
     * exception thrown when the observer is no longer alive is swallowed so l still runs.
     */
    fun View.onGlobalLayout(l: (View) -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                } catch (err: Exception) {
                }
                l.invoke(this@onGlobalLayout)
            }

        })
    }


    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * following getString2 already sees the value.
     */
    private fun putString2(application: IxveLioApplication, key: String, str: String) {
        application.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putString(key, str).apply()
    }

    fun getString2(application: IxveLioApplication, key: String): String? {
        return application.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getString(key, null)
    }

    /**
     * Stored under "FIREBASE_JWT_TOKEN"; getString2 with the same key reads it back.
     */
    fun setFirebaseToken(value: String) {
        putString2(AppContextHolder.application, "FIREBASE_JWT_TOKEN", value)
    }

    fun IxveLioApplication.putLong2(key: String, long: Long) {
        getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putLong(key, long).apply()
    }

    /**
     * Returns 0 for a key never written, so a stored 0 and a missing value look the same.
     */
    fun IxveLioApplication.getLong2(key: String): Long {
        return getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getLong(key, 0)
    }

    /**
     * Returns 0 when nothing was ever stored under this key by putLong2 or putLong.
     */
    fun getLimitedDealCountdownTime(): Long {
        return AppContextHolder.application.getLong2("START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS")
    }

    fun IxveLioApplication.putInt2(key: String, int: Int) {
        getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt(key, int).apply()
    }

    fun IxveLioApplication.getInt2(key: String): Int {
        return getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getInt(key, 0)
    }

    fun IxveLioApplication.putBoolean2(key: String, value: Boolean) {
        getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean(key, value)
            .apply()
    }

    fun IxveLioApplication.getBoolean2(key: String, default: Boolean): Boolean {
        return getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getBoolean(key, default)
    }

    /**
     * Defaults to true, so this stays true until "enable_watermark" is stored as false.
     * setWatermarkDisabledByAds writes a different key and does not change this result.
     */
    fun isWatermarkEnabled(): Boolean {
        return AppContextHolder.application.getBoolean2("enable_watermark", true)
    }

    fun setWatermarkDisabledByAds(isDisable: Boolean) {
        AppContextHolder.application.putBoolean2("disable_watermark_by_watch_ads", isDisable)
    }

    /**
     * True only for an active network with Wi-Fi, cellular or Ethernet transport. No active
     * network, or no capabilities for it, reaches the elvis and returns false; other transports
     * also give false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetwork?.let { network ->
            cm.getNetworkCapabilities(network)?.let { actNw ->
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        }
            ?: return false
    }

    /**
     * runBlocking holds the calling thread, the main thread too if called there, until DataStore
     * delivers its first snapshot. A missing key gives false.
     */
    fun isSubscribedBlocking(): Boolean {
        return runBlocking {
            AppContextHolder.application.dataStore.data.map {
                it[hasActiveSubscription]
            }.first() ?: false
        }
    }

    /**
     * The AppSumo flag is read only when the subscription check is false. ?: binds tighter than
     * ||, so it turns a missing AppSumo flag into false. Example: subscription missing and AppSumo
     * true gives false || true = true.
     */
    fun isPremiumUser(): Boolean {
        return isSubscribedBlocking() || runBlocking {
            AppContextHolder.application.dataStore.data.map {
                it[appsumoActiveSubscription]
            }.first()
        } ?: false
    }

    /**
     * Each half of the pair is null until its key is written. combine waits until both mapped
     * flows have emitted once, then emits a new pair whenever either one emits.
     */
    fun createDataFlow(): Flow<Pair<Boolean?, Long?>> {
        return AppContextHolder.application.dataStore.data.map {
            it[hasActiveSubscription]
        }.combine(AppContextHolder.application.dataStore.data.map {
            it[subscribeExpireDate]
        }) { hasActiveSubscription, subscribeExpireDate ->
            Pair(hasActiveSubscription, subscribeExpireDate)
        }
    }

    /**
     * The authority must match a FileProvider declared in the manifest. getUriForFile throws
     * IllegalArgumentException for a file outside the paths that provider shares.
     */
    fun Context.getFileUri(file: File): Uri {
        return FileProvider.getUriForFile(
            this,
            "ixvelio.app.remove.fileprovider",
            file
        )
    }

    /**
     * Compares both instants as day/month/year text in the default time zone. So 23:30 and 00:10
     * the next night are different days though only 40 minutes apart. A new formatter is made per
     * call because SimpleDateFormat keeps mutable state.
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        return try {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val date1 = sdf.format(Date(time1))
            val date2 = sdf.format(Date(time2))
            date1 == date2
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * A utility function that simplifies following pattern
     * launch {
     *      when {
     *          lifecycle.currentState == Lifecycle.State.RESUMED -> block()
     *      }
     * }
     */
    fun AppCompatActivity.launchInActivityScope(block: suspend CoroutineScope.() -> Unit) {
        // The state is checked once, when the coroutine starts. If the activity is not RESUMED
        // then, block is skipped and never retried; otherwise it runs and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            when {
                this@launchInActivityScope.lifecycle.currentState == Lifecycle.State.RESUMED ->
                    block()
            }
        }
    }

    /** True for a string with something in it (not null, empty or blank). */
    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

    /** Runs [block] in the fragment's view scope while the fragment is resumed. */
    fun launchInView(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) {
        fragment.launchInFragmentScope(block)
    }

    fun Fragment.launchInFragmentScope(block: suspend CoroutineScope.() -> Unit) {
        // The coroutine is cancelled with the fragment's view; block runs while the fragment is
        // resumed. viewLifecycleOwner throws if the view doesn't exist yet.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle follows the fragment's own lifecycle: block starts anew each time
            // the fragment reaches RESUMED and is cancelled on pause, so its work repeats after
            // every resume.
            this@launchInFragmentScope.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
        }
    }


    /**
     * A utility function that simplifies following pattern
     * launch {
     *      when {
     *          lifecycle.currentState == Lifecycle.State.RESUMED -> block()
     *      }
     * }
     */
    fun androidx.lifecycle.LifecycleOwner.launchInLifecycleScope(block: () -> Unit) {
        // Same single check as launchInActivityScope, for any LifecycleOwner; block is not
        // suspending, so it runs to its end in one go.
        lifecycleScope.launch {
            when {
                this@launchInLifecycleScope.lifecycle.currentState == Lifecycle.State.RESUMED ->
                    block()
            }
        }
    }

    /** Runs [block] in the activity's scope each time it is started; it is cancelled when it stops. */
    fun launchOnStarted(activity: AppCompatActivity, block: suspend (CoroutineScope) -> Unit) {
        activity.lifecycleScope.launch {
            // block receives the scope repeatOnLifecycle opens for each STARTED period; that scope
            // is cancelled on stop and a fresh one opened on the next start.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) { block(this) }
        }
    }

    /** Whether the user has premium (a subscription or the AppSumo plan); emits again on each change. */
    fun observeChanges(): Flow<Boolean> = AppContextHolder.application.dataStore.data.map {
        // Missing keys count as false. Repeats are not dropped, so an edit to any other key
        // re-emits the same value.
        it[hasActiveSubscription] == true || it[appsumoActiveSubscription] == true
    }

    suspend fun setSuperEraseEnabled(isEnabled: Boolean) {
        // edit applies the change atomically and suspends until it is written; a failed write
        // throws here.
        AppContextHolder.application.dataStore.edit {
            it[superEraseEnabled] = isEnabled
        }
    }

    fun setReferrer(referrer: String) {
        putString2(AppContextHolder.application, "REFERRER", referrer)
    }

    @JvmStatic
    fun unboxBoolean(value: Boolean?): Boolean {
        return value ?: false
    }

    /**
     * From API 26 the effect comes from VibrationEffects.createDefault through VibrationCompat;
     * older devices get a 20 ms one-shot.
     */
    fun Context.vibrateShort() {
        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationCompat.vibrate(
                v,
                VibrationEffects.createDefault()
            )
        } else {
            v.vibrate(20)
        }
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
     * needed for statusBarColor to apply. LAYOUT_FULLSCREEN lets content draw under the bar, so
     * layouts must leave room themselves. Assigning systemUiVisibility replaces any flags set
     * before.
     */
    fun setTransparentStatusBar(activity: ActivityHost) {
        activity.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }
    }

    suspend fun saveSubscribeExpireDate(date: Long) {
        AppContextHolder.application.dataStore.edit {
            it[subscribeExpireDate] = date
        }
    }

    suspend fun saveActiveSubscription(isActive: Boolean) {
        AppContextHolder.application.dataStore.edit {
            it[hasActiveSubscription] = isActive
        }
    }

    /**
     * Pivots at the view's center. The linear interpolator keeps the speed even so repeats join
     * smoothly: one full turn per 700 ms, without end until cleared. Each call returns a new
     * animation.
     */
    fun createSpinAnimation(): RotateAnimation {
        return RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 700
        }
    }

    /**
     * The plain helpers write the same "snap_edit" file as the *2 helpers, from any context.
     */
    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean(key, default)

    fun putLong(context: Context, key: String, value: Long) {
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }

    fun putInt(context: Context, key: String, value: Int) {
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String): Int =
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt(key, 0)

    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun isTrue(value: Boolean?): Boolean = value == true

    /**
     * Blocks the caller, like isPremiumUser.
     */
    fun isPremium(): Boolean = isPremiumUser()

    suspend fun updatePremium(isPremium: Boolean) = saveActiveSubscription(isPremium)

    fun canShowWatermark(): Boolean = isWatermarkEnabled()

    fun setSignedIn(value: Boolean) = AppContextHolder.application.putBoolean2("IS_SIGNED_IN", value)

    /**
     * Reads the key setSignedIn writes; false until it is first stored.
     */
    fun isLoggedIn(): Boolean = AppContextHolder.application.getBoolean2("IS_SIGNED_IN", false)

    fun setSignInTimestamp(value: Long) = AppContextHolder.application.putLong2("SIGN_IN_TIMESTAMP", value)

    fun setSignInUserId(value: String) = putString2(AppContextHolder.application, "SIGN_IN_USER_ID", value)

    /**
     * Stores the counter as its toString() text; whoever reads savingCounter gets that string back
     * and must parse it.
     */
    suspend fun updateSavingCounter(counted: SaveCounter) {
        AppContextHolder.application.dataStore.edit {
            it[savingCounter] = counted.toString()
        }
    }

    /** Frees [bitmap] unless it is null or already freed (FilterApplyJob). */
    fun recycleBitmap(bitmap: android.graphics.Bitmap?) = bitmap.recycleBitmap()

    /** A layer's adjust tools (FilterApplyJob) as one GPUImage filter group; null when none of them is one GPUImage draws. */
    fun buildAdjustmentList(items: List<AdjustItemData>): GPUImageFilter? {
        // Each value is divided by 100 and mapped onto its filter's scale, so value 0 leaves the
        // image unchanged. Value 50 gives brightness 0.2, contrast 1.5, saturation 1.5 and white
        // balance 6000 (5000 is neutral, tint 0). Value -100 gives brightness -0.4, contrast 0 and
        // saturation 0. Unknown ids are dropped, and the group keeps the order of items.
        val filters = items.mapNotNull { item ->
            val v = item.value / 100f
            when (item.id) {
                "brightness" -> GPUImageBrightnessFilter(v * 0.4f)
                "contrast" -> GPUImageContrastFilter(1f + v)
                "saturation" -> GPUImageSaturationFilter(1f + v)
                "warmth" -> GPUImageWhiteBalanceFilter(5000f + v * 2000f, 0f)
                else -> null
            }
        }
        return if (filters.isEmpty()) null else GPUImageFilterGroup(filters)
    }
}
