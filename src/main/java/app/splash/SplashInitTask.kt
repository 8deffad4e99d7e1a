package app.splash

import app.config2.DelayJob

/**
 * The splash's start-up work before preloading: remote config is set up and fetched, so the
 * limited-deal and ads settings read after it are current.
 */
class SplashInitTask(private val viewModel: SplashViewModel) {
    suspend fun run() {
        DelayJob().execute()
    }
}
