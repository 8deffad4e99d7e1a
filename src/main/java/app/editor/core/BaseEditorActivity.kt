package app.editor.core

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import callbacks.BottomBarCallbacks
import com.facebook.e_2
import extensions.launchInActivityScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.customview.EditorBottomBar
import viewanimation.AnchorSide
import app.fenraro.ViewPositionAnimator
import viewutils.setViewElevation

abstract class  BaseEditorActivity : ActivityHost() {
    val animated: Boolean = true
    var tooltip: ViewPositionAnimator? = null

    abstract fun getBottomBar(): EditorBottomBar
    open fun getBottomAnchor(): View? = null
    open fun getHideTarget(): View? = null
    abstract fun initUi()
    abstract fun getBottomSheet(): ResizeBackgroundGenerationBottomSheetFragment
    open fun onNoBottomBar() {}
    open fun onBottomBarReady() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is locked only above API 26; on API 26 itself and below, the orientation
        // declared for the activity is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        launchInActivityScope(this) {
            onBottomBarReady()
        }

        val anchor = getBottomAnchor()
        // animated is a non-open val fixed at true, so this branch depends only on whether a
        // subclass supplies an anchor.
        if (anchor != null && animated) {
            tooltip = ViewPositionAnimator(anchor, AnchorSide.BOTTOM)
            // isInvisible keeps the hide target's layout space, so nothing reflows while the panel
            // animates in.
            getHideTarget()?.isInvisible = true
            // Slides the editor panel in once the activity is running
            lifecycleScope.launch {
                tooltip?.animateVisibility(null, true)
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
        bar.setCallbacks(BottomBarCallbacks(this, 12))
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
}
