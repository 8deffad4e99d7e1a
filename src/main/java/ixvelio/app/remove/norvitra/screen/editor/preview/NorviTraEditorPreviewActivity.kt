/*
 * Shows the passport photo preview. onCreate reads the template and the removed-image data from
 * the intent, shapes the photo container to the template's ratio and starts the preview load in
 * the view model. setupViews wires the adjust menu, quality slider, background flip, tooltip and
 * guideline, and bindObservers feeds the view model's result bitmap and loading flag into the
 * views. Retrying or dismissing a NorviTraError clears the adjust selection, and finish saves the
 * current bitmap as a PNG and returns its file URI.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview

import analytics.AnalyticsHolder
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import va.AppContextHolder
import app.editor.core.ActivityHost
import app.config2.RemoteConfigManager
import app.settings.NorviTraPreviewBinding
import extensions.setOnClick
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter as AdjustFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter as SkipFilter
import gesture.TouchGestureListener
import helpers.IntentFactory
import kotlinx.coroutines.launch
import norvitra.NorviTraEditorViewModel
import norvitra.NorviTraError
import norvitra.loadPreview
import norvitra.selectAdjustControl
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustCallbacks
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustControl
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import errors.ListItemHolder
import touch.TouchHandler
import statusbar.StatusBarHelper
import app.watermark2.AppUtils
import java.io.File
import util.orFalse

class NorviTraEditorPreviewActivity : ActivityHost() {

    /**
     * Inflated on first access without locking; setContentView in onCreate uses it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        NorviTraPreviewBinding.inflate(layoutInflater)
    }

    override val viewModel: NorviTraEditorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<NorviTraEditorViewModel>()
    }
    /**
     * The menu reports the newly selected control, or null once the selection is cleared, and the
     * view model receives it unchanged.
     */
    private val adjustMenuController by lazy {
        AdjustMenuEpoxyController(this) { item -> viewModel.selectAdjustControl(item) }
    }

    /**
     * Each transform control gets its own AdjustFilter instance and the same -180 to 180 range.
     */
    private val transformTools = listOf(
        AdjustControl(
            name = "rotate",
            filter = AdjustFilter(),
            descriptor = AdjustCallbacks.ROTATE,
            from = -180f,
            to = 180f
        ),
        AdjustControl(
            name = "flip_vertical",
            filter = AdjustFilter(),
            descriptor = AdjustCallbacks.FLIP_VERTICAL,
            from = -180f,
            to = 180f
        ),
        AdjustControl(
            name = "flip_horizontal",
            filter = AdjustFilter(),
            descriptor = AdjustCallbacks.FLIP_HORIZONTAL,
            from = -180f,
            to = 180f
        )
    )

    /**
     * The auto light control starts its range at 0 and defaults to 100, with a plain SkipFilter.
     */
    private val lightTools = listOf(
        AdjustControl(
            name = "auto_light",
            filter = SkipFilter(),
            descriptor = AdjustCallbacks.AUTO_LIGHT,
            from = 0f,
            default = 100f
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, R.color.ink100, true)

        setContentView(binding.root)

        // Both extras are required: the !! throws a NullPointerException when the intent lacks
        // one.
        val template = intent.getParcelableExtra<PassportTemplate>("KEY_TEMPLATE")!!
        binding.photoContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The ratio string is width:height, so a 35 by 45 template gives "35:45" and the
            // container keeps that shape.
            dimensionRatio = "${template.width}:${template.height}"
        }

        val removeData = intent.getParcelableExtra<NorviTraRemovedImageData>("KEY_REMOVE_DATA")!!
        // The data is stored on the view model before the coroutine that loads the preview is
        // launched.
        viewModel.removedImageData = removeData
        viewModel.viewModelScope.launch {
            viewModel.loadPreview(removeData)
        }

        val bundle = Bundle()
        AnalyticsHolder.getInstance().logEvent("PASSPORT_MAKER_PREVIEW_RESULT_LAUNCH", bundle)
    }

    override fun setupViews() {

        binding.recyclerView.setController(adjustMenuController)
        // The menu lists the three transform controls first, then the light control.
        adjustMenuController.items = transformTools + lightTools
        binding.slider.addOnChangeListener { _, value, _ ->
            binding.resultView.setColor(value.toInt())
            viewModel.applyQuality(value.toInt())
        }

        val touchHandler = TouchHandler(this, TouchGestureListener())
        binding.touchOverlay.setOnTouchListener(touchHandler)

        binding.backButton.setOnClick { onBackPressedDispatcher.onBackPressed() }
        // The button only flips the switch; the switch's listener below does the flipping.
        binding.flipButton.setOnClick { binding.toggleSwitch.isChecked = !binding.toggleSwitch.isChecked }
        binding.flipFaceChip.setOnCheckedChangeListener(norvitra.CheckChangeDispatcher(this, 0))
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.resultView.setBackgroundFlipped(isChecked, binding.guidelineView.value)
            binding.guidelineView.hasDownSide = isChecked
        }

        binding.tooltipView.setOnClick {
            binding.tooltipView.visibility = View.GONE
            AppUtils.putBoolean(AppContextHolder.application, "KEY_EDITOR_PREVIEW_TOOL_TIP", true)
        }
        // The tooltip is shown until it has been dismissed once
        if (!AppUtils.getBoolean(AppContextHolder.application, "KEY_EDITOR_PREVIEW_TOOL_TIP", false)) {
            binding.tooltipView.visibility = View.VISIBLE
        }

        val config = RemoteConfigManager.norviTraPreviewConfig.value
        // A missing showGuideline value counts as false and hides the guideline.
        binding.guidelineView.isVisible = config.showGuideline.orFalse()
    }

    override fun bindObservers() {
        // Each bitmap emitted by resultState replaces the shown image.
        IntentFactory.collectWhenStarted(viewModel.resultState, this) { bitmap ->
            binding.resultView.setImageBitmap(bitmap)
        }
        IntentFactory.collectWhenStarted(viewModel.isLoading, this) { isLoading ->
            binding.loadingView.isVisible = isLoading
        }
    }

    override fun onErrorRetry(errorState: ListItemHolder) {
        if (errorState is NorviTraError) {
            // A NorviTraError replaces the default error handling: the adjust selection is
            // dropped, which also calls the callback with null, and the current slider quality is
            // applied again.
            adjustMenuController.clearCurrentSelected()
            viewModel.applyQuality(binding.slider.value.toInt())
        } else {
            // Other errors keep ActivityHost's retry handling.
            super.onErrorRetry(errorState)
        }
    }

    override fun onErrorDismiss(errorState: ListItemHolder) {
        // Dismissal does not call the base handling, so errors of other types are ignored here.
        if (errorState is NorviTraError) {
            adjustMenuController.clearCurrentSelected()
        }
    }

    /** Closing hands the adjusted picture back to the editor (a PNG in the app's images). */
    override fun finish() {
        // When there is no bitmap, or saving returns null, no result is set; otherwise the saved
        // path is returned as a file URI with RESULT_OK.
        viewModel.resultState.value?.let { viewModel.getBitmapHandler().saveBitmap(it, null, Bitmap.CompressFormat.PNG) }
            ?.let { setResult(RESULT_OK, Intent().setData(Uri.fromFile(File(it)))) }
        super.finish()
    }

    companion object {
        /** The request code of the preview, as the editor opens it. */
        const val requestCode = 1001
    }
}
