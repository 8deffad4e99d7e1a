/*
 * Fetches the user's info for the stored user id and saves it under that id; a null result saves
 * nothing.
 */
package app.splash

import ixvelio.app.remove.network.model.UserInfo

class UserInfoLoader(private val viewModel: SplashViewModel) {

    suspend fun run() {
        val userId = viewModel.userRepository.getUserId() ?: ""
        val userInfo: UserInfo? = viewModel.userRepository.fetchUserInfo(userId)
        userInfo?.let { viewModel.userRepository.saveUserInfo(it, userId) }
    }
}
