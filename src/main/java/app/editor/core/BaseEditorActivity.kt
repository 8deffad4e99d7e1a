package app.editor.core

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import callbacks.BottomBarCallbacks
import com.facebook.e_2
import ixvelio.app.remove.R
import uievent.EditorNavigationEvent
import uievent.UiEvent
import utils.launchInActivityScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.customview.EditorBottomBar
import viewanimation.AnchorSide
import app.fenraro.ViewPositionAnimator
import viewutils.setViewElevation

abstract class  BaseEditorActivity : ActivityHost() {
    val animated: Boolean = true
    var tooltip: ViewPositionAnimator? = null

    abstract fun getBottomBar(): EditorBottomBar?
    open fun getBottomAnchor(): View? = null
    open fun getHideTarget(): View? = null
    abstract fun initUi()
    /** Result of the screen that a saved result opens (see returnResult). */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    open fun onNoBottomBar() {}
    open fun onBottomBarReady() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is locked only above API 26; on API 26 itself and below, the orientation
        // declared for the activity is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        lifecycleScope.launch {
            withResumed { onBottomBarReady() }
        }
        // The view model's events: error popups, the premium screen, and the screen's own events.
        launchInActivityScope {
            (getPresenter() as? BaseViewModel)?.navigationEvents?.collect { event ->
                when (event) {
                    is EditorNavigationEvent.ShowErrorDialog -> onError(event.errorCode, event.retryEvent)
                    EditorNavigationEvent.ShowPremiumVip -> showPremium()
                    else -> onEvent(event)
                }
            }
        }

        val anchor = getBottomAnchor()
        // animated is a non-open val fixed at true, so this branch depends only on whether a
        // subclass supplies an anchor.
        if (anchor != null && animated) {
            tooltip = ViewPositionAnimator(anchor, AnchorSide.BOTTOM)
            // isInvisible keeps the hide target's layout space, so nothing reflows while the panel
            // animates in.
            getHideTarget()?.isInvisible = true
            // Slides the editor panel in once it is laid out (and hidden by the animator).
            anchor.doOnLayout {
                tooltip?.animateVisibility({ FinishOrShowAction(this, 1).invoke(it) }, true)
            }
        } else {
            // Called only when no anchor is given, and no tooltip is created in that case.
            onNoBottomBar()
        }
    }

    fun setupBottomBar(bar: EditorBottomBar, @StringRes titleRes: Int) {
        setViewElevation(bar, 0f)
        // Multi-line titles are flattened onto one line, e.g. "Remove\nObject" becomes "Remove
        // Object".
        val title = "${getString(titleRes)}".replace("\n", " ")
        bar.setTitle(title)
        bar.callbacks = BottomBarCallbacks(this, 12)
    }

    override fun onBackPressed() {
        if (animated) {
            close()
        } else {
            super.onBackPressed()
        }
    }

    fun close() {
        // Without a tooltip the activity finishes at once. Otherwise finish() runs as the hide
        // animation's callback.
        if (animated && tooltip != null) {
            getHideTarget()?.isInvisible = true
            tooltip?.animateVisibility({ finish() }, false)
        } else {
            finish()
        }
    }

    /**
     * If the launching intent carried a "uri" extra, the result goes through e_2.x. Otherwise it
     * is returned as RESULT_OK with the new uri and a possibly null service. Both paths then
     * close.
     */
    fun returnResult(uri: Uri, service: String?) {
        val currentUri: Uri? = intent.getParcelableExtra("uri")
        if (currentUri != null) {
            e_2.x(this, currentUri, service, resultLauncher, uri)
        } else {
            setResult(RESULT_OK, Intent().apply {
                putExtra("uri", uri)
                putExtra("service", service)
            })
        }

        close()
    }

    /** The view model whose events this screen shows. */
    open fun getPresenter(): SubscriptionViewModel = viewModel

    /** An event of the screen's own (e.g. the retry of a failed operation). */
    open fun onEvent(event: UiEvent) {}

    /** Clears the tool's changes. */
    open fun onReset() {}

    /** Closes the editor (back and the bar's close). */
    fun closeEditor() {
        close()
    }

    /** The premium plans screen; the tools that have premium styles open it. */
    open fun showPremium() {}

    /**
     * A failed server call: the popup for the error code (no connection, server outage, or the
     * request failed); its retry sends [retryEvent] back to onEvent.
     */
    open fun onError(errorCode: Int, retryEvent: UiEvent?) {
        val message = when (errorCode) {
            1600 -> R.string.editor_error_network
            1500 -> R.string.editor_error_server
            else -> R.string.editor_error_request
        }
        val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setNegativeButton(R.string.editor_error_close, null)
        if (retryEvent != null) {
            builder.setPositiveButton(R.string.editor_error_retry) { _, _ -> onEvent(retryEvent) }
        }
        builder.show()
    }
}
