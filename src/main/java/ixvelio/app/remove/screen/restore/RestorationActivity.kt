/*
 * Runs a restoration editor screen: RestorationFragment fills the media container first, and once
 * the view model's ui state holds an image path, the save button is enabled and
 * RestorationImageResultFragment takes that container. Saving raises a stored counter and returns
 * the image file as a Uri tagged "restoration". The back button and back press close the editor,
 * while back and retry events from the fragments clear the state or retry through the view model.
 */
package ixvelio.app.remove.screen.restore

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.launchInActivityScope
import app.settings.RestorationBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import restoration.RestorationBackEvent
import restoration.RestorationFragment
import restoration.RestorationImageResultFragment
import restoration.RestorationRetryEvent
import restoration.RestorationViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.EditorBottomBar
import uievent.UiEvent
import app.watermark2.AppUtils
import viewutils.fitTopInset
import java.io.File
import kotlin.LazyThreadSafetyMode

class RestorationActivity : BaseEditorActivity() {

  override fun getBottomBar(): EditorBottomBar = binding.bottomBar

  override fun getHideTarget(): View? = binding.imageView

  override fun getBottomAnchor(): View? = binding.bottomAnchor

  override fun onNoBottomBar() {
    viewModel.clearUiState()
  }

  /**
   * Inflated on first use; the NONE mode has no locking, so the binding must only be touched from
   * the main thread.
   */
  val binding: RestorationBinding by lazy(LazyThreadSafetyMode.NONE) {
    RestorationBinding.inflate(layoutInflater)
  }

  override val viewModel: RestorationViewModel by viewModel()

  override fun getPresenter(): SubscriptionViewModel = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    binding.topBar.fitTopInset()
    // Read once from the option flag's current value at creation; nothing in this activity updates
    // it later.
    binding.optionView.visibility = if (viewModel.optionVisible.value) View.VISIBLE else View.GONE
    binding.clearButton.setOnClickListener {
      viewModel.clearUiState()
    }
    binding.saveButton.setOnClickListener {
      initUi()
    }
    showRestorationFragment()

    setupBottomBar(binding.bottomBar, R.string.service_restore_title)

    binding.backButton.setOnClickListener {
      closeEditor()
    }
    // Runs for the life of the activity scope; while imagePath is null, save stays disabled, and
    // the first non-null path swaps in the result fragment.
    launchInActivityScope {
      viewModel.uiState.collect { state ->
        binding.saveButton.isEnabled = state.imagePath != null
        // A restore's result shows against the picture sent.
        if (state.imagePath != null) showImageResult()
      }
    }
    Firebase.analytics.logEvent("RESTORATION_LAUNCH", Bundle())

  }

  fun showRestorationFragment() {
    // The tag check keeps a second copy from being added when the activity is recreated with its
    // fragments restored.
    if (supportFragmentManager.findFragmentByTag("RestorationFragment") != null) return
    supportFragmentManager.beginTransaction()
      .replace(R.id.media_container, RestorationFragment(), "RestorationFragment")
      .commitAllowingStateLoss()
  }

  /** The image result in place of the picture, once (the tag keeps a single one). */
  fun showImageResult() {
    if (supportFragmentManager.findFragmentByTag("RestorationImageResultFragment") != null) return
    supportFragmentManager.beginTransaction()
      .replace(R.id.media_container, RestorationImageResultFragment(), "RestorationImageResultFragment")
      .commitAllowingStateLoss()
  }

  override fun initUi() {
    val path = viewModel.uiState.value.imagePath
    // The counter rises only when a path exists, e.g. a stored 4 becomes 5; with no path, nothing
    // is counted or returned.
    val uri: Uri? = path?.also {
      val count = AppUtils.getInt(IxveLioApplication.instance, "SAVED_RESTORATION_IMAGE_COUNT") + 1
      AppUtils.putInt(IxveLioApplication.instance, "SAVED_RESTORATION_IMAGE_COUNT", count)
    }?.let { Uri.fromFile(File(it)) }
    if (uri != null) {
      returnResult(uri, "restoration")
    }
  }

  override fun onBackPressed() {
    closeEditor()
    Firebase.analytics.logEvent("RESTORATION_CLICK_BACK", Bundle())
  }

  override fun onEvent(event: UiEvent) {
    when (event) {
      // Only these two events act; any other UiEvent is ignored.
      RestorationBackEvent -> viewModel.clearUiState()
      RestorationRetryEvent -> viewModel.retry()
    }
  }
}
