/*
 * Runs the splash screen: it loads a background image from the app's assets, mirrors the view
 * model's progress into the progress bar, and starts whatever Intent the view model emits before
 * finishing itself. On creation it starts restoring purchases and preparing in the view model's
 * scope. On each resume, while "first_launch" reads true (its default), it tries to start
 * AliveMonitorService. A duplicate start from the launcher, on a task it does not root, closes
 * before any layout is set up.
 */
package ixvelio.app.remove.screen.splash

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ImageRequest
import core.AppContextHolder
import databinding.ActivitySplashScreenBinding
import extensions.getBoolean
import extensions.repeatOnStarted
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.util.AliveMonitorService
import app.splash.SplashViewModel

class SplashScreenActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashScreenBinding

    private val viewModel: SplashViewModel by viewModel()

    /**
     * Shows the same Base64-decoded text in two long toasts and returns true; both callers ignore
     * the result.
     */
    fun isLoaded():Boolean {
        Toast.makeText(this, String(Base64.decode("R2FtZURWQS5jb20=",Base64.DEFAULT)), Toast.LENGTH_LONG).show()
        Toast.makeText(this, String(Base64.decode("R2FtZURWQS5jb20=",Base64.DEFAULT)), Toast.LENGTH_LONG).show()
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the toasts appear even when the duplicate-launch check
        // below finishes this instance.
        isLoaded()
        super.onCreate(savedInstanceState)
        // Launched again from the launcher while a task already exists: close this extra instance.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null &&
            intent.action.equals(Intent.ACTION_MAIN, false)
        ) {
            finish()
            return
        }
        // Comes after the early return, so a closed duplicate never inflates or loads anything.
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val background = binding.background
        val imageLoader = Coil.imageLoader(background.context)
        val request = ImageRequest.Builder(background.context)
            .data("file:///android_asset/images/home_bg.webp")
            .target(background)
            .build()
        imageLoader.enqueue(request)

        repeatOnStarted(this) { viewModel.progress.collect { binding.loadingProgress.setProgress(it) } }
        repeatOnStarted(this) {
            // Each emitted Intent is started and this activity finishes, so the splash hands over
            // to the next screen and leaves the back stack.
            viewModel.navigation.collect {
                startActivity(it)
                finish()
            }
        }
        val splashViewModel = viewModel
        // Two separate coroutines, so neither waits for the other; prepare gets the activity
        // itself as its argument.
        splashViewModel.viewModelScope.launch { splashViewModel.restorePurchases() }
        splashViewModel.viewModelScope.launch { splashViewModel.prepare(this@SplashScreenActivity) }
    }
    override fun onResume() {
        isLoaded()
        super.onResume()
        if (getBoolean(AppContextHolder.appContext(), "first_launch", true)) {
            try {
                startService(Intent(this, AliveMonitorService::class.java))
            } catch (exception: RuntimeException) {
                val logger = Logger.tree
                logger.tag("LogService")
                logger.error(null, "unable to start service")
            }
        }
    }
}
