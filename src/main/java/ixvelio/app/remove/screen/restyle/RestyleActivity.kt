/*
 * Runs a restyle editor screen: creation asks the view model for a first restyle and starts a
 * lifecycle coroutine that handles each emitted state. Picking a style in the horizontal list
 * becomes a RestyleStyle event whose name goes to the view model's restyleImage, and a retry event
 * repeats the first restyle. Saving raises a stored counter and returns the restyled file as a Uri
 * tagged "restyle". Touches on the compare button go to CompareTouchListener, and the picture it
 * compares against is kept through setOriginalImage.
 */
package ixvelio.app.remove.screen.restyle

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ClickDispatcher
import app.actions.CompareTouchListener
import app.settings.RestyleBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import restyle.RestyleRetryEvent
import app.restyle.RestyleLifecycleCoroutine
import app.restyle.RestyleStyle
import app.restyle.RestyleViewModel
import app.restyle.restyleImage
import ixvelio.app.remove.data.AnimeEffect
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.EditorBottomBar
import uievent.UiEvent
import app.watermark2.AppUtils
import viewutils.fitBottomInset
import viewutils.fitTopInset
import java.io.File
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class RestyleActivity : BaseEditorActivity() {

  val binding: RestyleBinding by lazy(LazyThreadSafetyMode.NONE) {
    RestyleBinding.inflate(layoutInflater)
  }

  override val viewModel: RestyleViewModel by viewModel()

  /**
   * Created with the activity; its tap callback is attached in onCreate.
   */
  val styleAdapter = RestyleStyleAdapter()

  /** The picture before the restyle, shown while the compare button is held. */
  private var originalImage: Uri? = null

  override fun getBottomBar(): EditorBottomBar = binding.bottomBar

  override fun getHideTarget(): View? = binding.imageView

  override fun getBottomAnchor(): View? = binding.bottomAnchor

  override fun getPresenter(): SubscriptionViewModel = viewModel


  /**
   * Every finish of this activity logs the back event first, whatever caused it.
   */
  override fun finish() {
    Firebase.analytics.logEvent("EDITOR_RESTYLE_CLICK_BACK", Bundle())
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Firebase.analytics.logEvent("EDITOR_RESTYLE_LAUNCH", Bundle())
    setContentView(binding.root)

    binding.backButton.setOnClickListener(ClickDispatcher(this, 9))
    binding.saveButton.setOnClickListener {
      initUi()
    }

    binding.styleList.layoutManager = LinearLayoutManager(this,
      LinearLayoutManager.HORIZONTAL, false)
    binding.styleList.adapter = styleAdapter
    // Zoom stays between the starting scale and four times it.
    binding.imageView.setMinZoom(1f)
    binding.imageView.setMaxZoom(4f)
    binding.compareButton.setOnTouchListener(CompareTouchListener(this, 8))
    setupBottomBar(binding.bottomBar, R.string.service_restyle_title)
    binding.topBar.fitTopInset()
    binding.bottomSpace.fitBottomInset(0f)
    binding.bottomContainer.fitBottomInset(46f)

    styleAdapter.setCallbacks {
      // A style with a null id is sent with an empty name.
      onEvent(RestyleStyle(it.styleId ?: ""))
    }

    viewModel.launchRestyle()
    // Each emitted state goes to RestyleStateCollector kind 0 while the screen is started.
    lifecycleScope.launch(block = RestyleLifecycleCoroutine(this, null))
  }

  /** The picture to compare with, as RestyleStateCollector kind 0 gives it for [imageView]. */
  fun setOriginalImage(imageView: ImageView, uri: Uri) {
    originalImage = uri
  }


  override fun onEvent(event: UiEvent) {
    when (event) {
      is RestyleStyle -> {
        val styleName = event.styleName
        // Launched in the view model's scope, so the restyle keeps running across activity
        // recreation and stops only when the view model is cleared.
        viewModel.viewModelScope.launch {
          viewModel.restyleImage(styleName)
        }
      }
      is RestyleRetryEvent -> viewModel.launchRestyle()
    }
  }


  override fun initUi() {
    // The count is raised before the file is built, e.g. a stored 2 becomes 3.
    val saveCount = AppUtils.getInt(IxveLioApplication.instance, "SAVED_RESTYLE_IMAGE_COUNT") + 1
    AppUtils.putInt(IxveLioApplication.instance, "SAVED_RESTYLE_IMAGE_COUNT", saveCount)
    val uri = Uri.fromFile(File(viewModel.uiState.value.restyledImagePath))
    returnResult(uri, "restyle")
  }

  override fun onReset() {
    // do nothing
  }
}
