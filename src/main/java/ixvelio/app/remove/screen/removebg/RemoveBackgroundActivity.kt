/*
 * Hosts the background-removal screen. It takes the picture's Uri from the launching intent,
 * stores it in RemoveBackgroundViewModel and starts the removal in that view model's scope. The
 * base editor activity gets this same view model both as its viewModel and as its presenter, and
 * it gets no bottom bar. The stored Uri is reused when the user retries, and a saved image ends
 * the screen with that image's Uri as the result.
 */
package ixvelio.app.remove.screen.removebg

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import base.ImageSavedListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.editor.core.BaseEditorActivity
import app.editor.core.BaseViewModel
import app.editor.core.SubscriptionViewModel
import app.removebg.editor.RemoveBackgroundErrorAction
import app.removebg.editor.RemoveBackgroundViewModel
import kotlinx.coroutines.launch
import uievent.UiEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

class RemoveBackgroundActivity : BaseEditorActivity(), ImageSavedListener {

    /**
     * Koin resolves this view model and scopes it to the activity, so a fragment of this activity
     * that asks for activityViewModel gets this same instance.
     */
    private val appViewModel by viewModel<RemoveBackgroundViewModel>()

    override fun getBottomBar(): EditorBottomBar? {
        return null
    }

    override val viewModel: BaseViewModel
        get() = appViewModel

    override fun getPresenter(): SubscriptionViewModel {
        return appViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        // Without an "input_uri" extra, no removal starts here.
        val uri = intent.getParcelableExtra<Uri>("input_uri")
        if (uri != null) {
            // The Uri is stored before the removal starts so that onEvent can run it again on the
            // same picture.
            appViewModel.resultUri = uri
            appViewModel.viewModelScope.launch {
                appViewModel.removeBackground(uri)
            }
        }
        // This event is logged on each onCreate, whether or not a Uri came with the intent.
        Firebase.analytics.logEvent("REMOVEBG_RESULT_LAUNCH", Bundle())
    }

    override fun initUi() {}

    /** The error popup's retry runs the removal again on the same picture. */
    override fun onEvent(event: UiEvent) {
        // Other events are ignored, and so is the error action when no picture Uri is known.
        val uri = appViewModel.resultUri
        if (event == RemoveBackgroundErrorAction && uri != null) {
            appViewModel.viewModelScope.launch {
                appViewModel.removeBackground(uri)
            }
        }
    }

    /** The editor's saved cut-out is the screen's result. */
    override fun onImageSaved(uri: Uri, service: String) {
        returnResult(uri, service)
    }
}
