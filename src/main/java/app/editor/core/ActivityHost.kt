package app.editor.core

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.UpdateDialogConfig
import errors.ListItemHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.inject
import ui.loader.AdManager

/**
 * Base activity of the app's screens. onCreate runs the setup hooks in order: setupViews,
 * observeData, bindObservers, then K. Each does nothing unless a screen overrides it.
 */
abstract class ActivityHost : AppCompatActivity() {

    /** The screen's view model; the base one is Koin's SubscriptionViewModel, made on first use. */
    open val viewModel: SubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SubscriptionViewModel>() }

    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        observeData()
        bindObservers()
        K()
        // Each time the screen starts: the status check (HandlerLaunchCollector).
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, HandlerLaunchCollector(this@ActivityHost, null) as suspend CoroutineScope.() -> Unit) }
    }

    /** Builds the screen's views. */
    open fun setupViews() {}

    /** Starts collecting the view model's data. */
    open fun observeData() {}

    /** Registers the screen's observers. */
    open fun bindObservers() {}

    /** Last setup hook, run after the others. */
    open fun K() {}

    /** The screen's draw-alpha callback (ViewAction's non-zero modes); none unless a screen overrides it. */
    open fun dispatchDrawAlphaCallback() {}

    /** Shows a short message. */
    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows a blocking loading dialog with the message; a second call replaces the message. */
    @Suppress("DEPRECATION")
    fun showLoading(message: String) {
        val dialog = loadingDialog ?: ProgressDialog(this).apply {
            setCancelable(false)
            loadingDialog = this
        }
        dialog.setMessage(message)
        if (!dialog.isShowing && !isFinishing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** Set when the picked image is one of the app's samples; passed on to the tool screens. */
    var isSampleImage = false

    /** Shows the full-screen ads of free users. */
    val adController: AdManager by inject()

    /** An image pick ended without a result; screens that wait for one react here. */
    open fun onPickupCancelled() {}

    /** Shows config's message with its one button, which runs onAction; onDismiss runs when it closes. */
    fun showMessageDialog(config: UpdateDialogConfig, onDismiss: (() -> Unit)?, onAction: (Any?) -> Any?) {
        AlertDialog.Builder(this)
            .setMessage(config.messageRes)
            .setPositiveButton(config.buttonRes) { _, _ -> onAction(null) }
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    /** The screen's error asks to try again. */
    open fun onErrorRetry(errorState: ListItemHolder) {}

    /** The screen's error was dismissed. */
    open fun onErrorDismiss(errorState: ListItemHolder) {}

    /** Closes the screen. */
    open fun onClose() {
        finish()
    }

    /** Asks to confirm [message]: OK runs [onConfirm], cancel runs [onCancel]. */
    fun showConfirmDialog(message: String, onConfirm: () -> Any?, onCancel: () -> Any?) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .show()
    }

    companion object {
        /** Shows the loading dialog without a message. */
        @JvmStatic
        fun showLoading(activity: ActivityHost) {
            activity.showLoading("")
        }

        /** A popup with [title] and [message]: [confirmText] runs [onConfirm], cancel runs [onCancel]. */
        @JvmStatic
        fun showPopup(activity: ActivityHost, title: String, message: String, confirmText: String, onConfirm: () -> Any?, onCancel: () -> Any?) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
                .show()
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}
