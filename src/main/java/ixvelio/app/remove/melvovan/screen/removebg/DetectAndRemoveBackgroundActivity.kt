package ixvelio.app.remove.melvovan.screen.removebg

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.editor.core.BaseEditorActivity
import app.removebg.DetectAndRemoveBackgroundViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import uievent.UiEvent

/**
 * Cuts the subject out of a picture picked for a template (the picker's router starts it with the
 * picture as its data) and returns the template's pictures of it ("data", RemovedImageData).
 */
class DetectAndRemoveBackgroundActivity : BaseEditorActivity() {

    override val viewModel: DetectAndRemoveBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    override fun getBottomBar(): EditorBottomBar? = null

    override fun initUi() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detect_and_remove_background)
        val picture = intent.data ?: return finish()
        requireViewById<ImageView>(R.id.image).setImageURI(picture)
        lifecycleScope.launch { viewModel.isLoading.collect { requireViewById<View>(R.id.progress).isVisible = it } }
        lifecycleScope.launch {
            setResult(RESULT_OK, Intent().putExtra("data", viewModel.result.filterNotNull().first()))
            finish()
        }
        viewModel.detectAndRemove(picture)
    }

    /** The error popup's retry removes the background again. */
    override fun onEvent(event: UiEvent) {
        if (event == DetectAndRemoveBackgroundViewModel.Retry) intent.data?.let(viewModel::detectAndRemove)
    }
}
