package app.config2

import app.auth.ApiService
import com.google.gson.Gson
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

    private fun prefs() = IxveLioApplication.instance.getSharedPreferences("snap_edit", android.content.Context.MODE_PRIVATE)
}
