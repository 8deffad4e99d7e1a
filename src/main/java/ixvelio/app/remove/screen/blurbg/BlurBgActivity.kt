/*
 * Runs the blur-background editor around a view model state that holds the original bitmap, a
 * subject mask and the chosen blur filter. Filter taps go through BlurEpoxyController to the view
 * model, and ivBack clears the filter. The edit-mask button launches EditMaskActivity through
 * editMaskLauncher. The top bar's undo and redo go straight to the view model. initUi builds the
 * final picture: it blurs a copy of the original with the chosen filter, combines it with the
 * mask, saves it and returns the file's Uri.
 */
package ixvelio.app.remove.screen.blurbg

import app.listeners.CallbackDispatcher
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.actions.CompareTouchListener
import app.actions.SwitchLambda
import app.blur.filter.BlurType
import app.settings.ActivityBlurBgBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import insets.Flows
import java.io.File
import kotlinx.coroutines.launch
import app.fenraro.CollageActionListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.MaskHelper
import app.editor.EditorSliderListener
import app.editor.SliderChangeListener
import ixvelio.app.remove.R
import app.blur.model.BlurFilterItem
import uievent.UiEvent
import app.watermark2.AppUtils

class BlurBgActivity : BaseEditorActivity() {


    val binding: ActivityBlurBgBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBlurBgBinding.inflate(layoutInflater)
    }
    override val viewModel: BlurBgViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BlurBgViewModel>()
    }
    /**
     * Built on first use in onCreate; the cast throws ClassCastException if SwitchLambda returns
     * another type.
     */
    val controller by lazy { SwitchLambda(this, 20).invoke() as BlurEpoxyController }

    override fun getPresenter(): SubscriptionViewModel = viewModel

    override fun initUi() {
        // Thực hiện áp dụng bộ lọc và trả về kết quả.

        // 1. Lấy bitmap ảnh gốc từ ViewModel. Tạo một bản sao có thể thay đổi để áp dụng hiệu ứng lên.
        val originalBitmap = viewModel.uiState.value.original?.let {
            // A mutable copy, with ARGB_8888 used when the source reports no config, so the bitmap
            // in the UI state is not the one handed to the blur.
            it.copy(it.config ?: Bitmap.Config.ARGB_8888, true)
        }

        // All three values come from one read of the current state. If any of them is null, no
        // result is returned.
        val mask = viewModel.uiState.value.mask
        val filter = viewModel.uiState.value.filter

        // 2. Đảm bảo bitmap gốc, mask và thông tin filter đều tồn tại.
        val resultUri = if (originalBitmap != null && mask != null && filter != null) {

            // 3. Chuyển đổi loại filter (String) từ UI state sang enum BlurType.
            val blurOption = when (filter.id) {
                "classic" -> BlurFilterItem(
                    filter.id,
                    filter.nameRes,
                    BlurType.CLASSIC_BLUR,
                    filter.defaultIntensity
                )

                "box" -> BlurFilterItem(filter.id, filter.nameRes, BlurType.BOX_BLUR, filter.defaultIntensity)
                "gaussian" -> BlurFilterItem(
                    filter.id,
                    filter.nameRes,
                    BlurType.GAUSSIAN_BLUR,
                    filter.defaultIntensity
                )

                "motion" -> BlurFilterItem(filter.id, filter.nameRes, BlurType.MOTION_BLUR, filter.defaultIntensity)
                "lens_blur" -> BlurFilterItem(
                    filter.id,
                    filter.nameRes,
                    BlurType.LENS_BLUR,
                    filter.defaultIntensity
                )

                "zoom" -> BlurFilterItem(filter.id, filter.nameRes, BlurType.ZOOM_BLUR, filter.defaultIntensity)
                "shake" -> BlurFilterItem(filter.id, filter.nameRes, BlurType.SHAKE_BLUR, filter.defaultIntensity)
                else -> throw IllegalArgumentException("Unknown filter id: " + filter.id)
            }.apply {
                // Đặt cường độ hiện tại cho tùy chọn blur.
                updateIntensity(filter.intensity)
            }.gpuFilter

            // Starts as the unblurred copy and stays so if filtering returns null or throws.
            var bitmap: Bitmap = originalBitmap

            // 4. Sử dụng MaskHelper để áp dụng filter blur.
            try {
                // release runs in the finally even when getFilteredBitmap throws; the outer catch
                // then drops the exception and the unblurred copy goes on to be combined.
                val maskHelper = MaskHelper(viewModel.context)
                val resultBitmap = try {
                    maskHelper.setImage(bitmap)
                    maskHelper.setFilter(blurOption)
                    maskHelper.getFilteredBitmap()
                } finally {
                    maskHelper.release()
                }

                // Nếu thành công, sử dụng bitmap mới; nếu không thì dùng bản gốc.
                if (resultBitmap != null) {
                    bitmap = resultBitmap
                }
            } catch (e: Exception) {
            }

            // 5. Combine blurred background with object from original image using mask
            val mergedBitmap = viewModel.getBitmapHandler().combineWithImageFromMask(bitmap, mask)
            // A null path gives a null Uri, so nothing is returned.
            val path = viewModel.getBitmapHandler().saveBitmap(mergedBitmap)
            if (path != null) Uri.fromFile(File(path)) else null
        } else {
            null
        }

        if (resultUri != null) {
            // The Uri is handed to returnResult tagged "blur_background".
            returnResult(resultUri, "blur_background")
        }
    }

    override fun getBottomBar() = binding.bottomBar
    override fun getHideTarget(): View = binding.btHide
    override fun getBottomAnchor(): View = binding.rootEdit

    override fun onNoBottomBar() {
        // Clears the view model's UI state on the view model's scope.
        with(viewModel) {
            viewModelScope.launch { clearUiState() }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires; results go to CallbackDispatcher kind 12.
     */
    val editMaskLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 12)
    )

    /** The retry of a failed cut-out asks the server again. */
    override fun onEvent(event: UiEvent) {
        if (event == BlurBgRetry) {
            viewModel.viewModelScope.launch { viewModel.load() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only undo and redo stay visible on the top bar.
        binding.topBar.setSaveButtonVisible(false)
        binding.topBar.setBackButtonVisible(false)
        binding.topBar.onClicksListener = object : CollageActionListener {
            override fun onUndoClick() = viewModel.undo()
            override fun onRedoClick() = viewModel.redo()
        }

        binding.ivBack.setOnClickListener(BlurBgClickListener(this, 0))
        // onItemClick casts this callback to BlurBgActivityHolder, so it must be of that type;
        // setting it also rebuilds the models.
        controller.callback = BlurBgActivityHolder(this)
        binding.controlPanel.setController(controller)

        binding.seekbar.addOnChangeListener(SliderChangeListener(this, 6))
        binding.seekbar.addOnSliderTouchListener(EditorSliderListener(this, 4))

        // Held, the original picture covers the blurred one.
        binding.btCompare.setOnTouchListener(CompareTouchListener(this, 11))
        // Mode 1 opens the mask editor, while mode 0 on ivBack clears the filter.
        binding.ivEditMask.setOnClickListener(BlurBgClickListener(this, 1))

        setupBottomBar(binding.bottomBar, R.string.blur_background_title)
        Flows.applyTopInset(binding.topBar)
        Flows.applyBottomInset(binding.bottomPanel, 0f)
        // Both watchers are launched with this activity only after the views and controller are
        // wired.
        AppUtils.launchOnStarted(this, OriginalImageWatcher(this, null))
        AppUtils.launchOnStarted(this, UiStateWatcher(this, null))
    }
}
