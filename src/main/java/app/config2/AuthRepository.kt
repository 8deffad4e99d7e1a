package app.config2

import app.auth.ApiService
import app.video.dataStore
import app.watermark2.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.lyft.kronos.KronosClock
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.UserInfo

/**
 * The signed-in user's account on the app's server.
 */
class AuthRepository(private val apiService: ApiService, private val clock: KronosClock? = null) {

    fun getUserId(): String? = prefs().getString("USER_ID", null)

    /** Null when the server call fails. */
    suspend fun fetchUserInfo(userId: String): UserInfo? =
        runCatching { apiService.getUserInfo(userId) }.getOrNull()

    fun saveUserInfo(userInfo: UserInfo, userId: String) {
        prefs().edit().putString("USER_ID", userId).putString("USER_INFO", Gson().toJson(userInfo)).apply()
    }

    /** Whether the user is premium (a subscription or an AppSumo purchase), from the app's DataStore. */
    val proStatus: Flow<Boolean>
        get() = IxveLioApplication.instance.dataStore.data.map {
            it[AppUtils.hasActiveSubscription] == true || it[AppUtils.appsumoActiveSubscription] == true
        }

    /** Whether a sign-in finished ("IS_SIGNED_IN"), read when collected. */
    val isLoginComplete: Flow<Boolean>
        get() = flow { emit(prefs().getBoolean("IS_SIGNED_IN", false)) }

    /** Whether the user asked not to be offered sign-in again, read when collected. */
    val loginMarketingDontShowAgain: Flow<Boolean>
        get() = flow { emit(prefs().getBoolean("LOGIN_MARKETING_DONT_SHOW_AGAIN", false)) }

    private fun prefs() = IxveLioApplication.instance.getSharedPreferences("snap_edit", android.content.Context.MODE_PRIVATE)
}
