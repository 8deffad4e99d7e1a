package ixvelio.app.remove.screen.blurbg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.a1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import blur.BlurKind
import app.settings.ActivityBlurBgBinding
import app.editor.core.BaseEditorActivity
import app.editor.core.SubscriptionViewModel
import insets.Flows
import java.io.File
import kotlinx.coroutines.launch
import menu.EditorMenuCallback
import render.MaskHelper
import app.listeners.CallbackDispatcher
import app.editor.EditorSliderListener
import app.editor.SliderChangeListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.filter.FilterItem
import app.actions.CompareTouchListener
import app.watermark2.AppUtils

class BlurBgActivity : BaseEditorActivity() {


    val binding: ActivityBlurBgBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBlurBgBinding.inflate(layoutInflater)
    }
    override val viewModel: BlurBgViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BlurBgViewModel::class.java]
    }
    val controller by lazy { BlurEpoxyController(this) }

    override fun getBaseViewModel(): SubscriptionViewModel = viewModel

    /**
     * Builds the result by blurring a copy of the original, merging it with the mask, saving it
     * and returning its Uri. Nothing is returned if the original, mask or filter is null, or if
     * saving yields no path.
     */
    override fun initUi() {
        // Thực hiện áp dụng bộ lọc và trả về kết quả.

        // 1. Lấy bitmap ảnh gốc từ ViewModel. Tạo một bản sao có thể thay đổi để áp dụng hiệu ứng lên.
        val originalBitmap = viewModel.uiState.value.original?.let {
            // getConfig can return null, so ARGB_8888 is used to give the mutable copy a definite
            // config.
            it.copy(it.config ?: Bitmap.Config.ARGB_8888, true)
        }

        val mask = viewModel.uiState.value.mask
        // A filter id outside the `when` below throws IllegalArgumentException, and initUi does
        // not catch it.
        val filter = viewModel.uiState.value.filter

        // 2. Đảm bảo bitmap gốc, mask và thông tin filter đều tồn tại.
        val resultUri = if (originalBitmap != null && mask != null && filter != null) {

            // 3. Chuyển đổi loại filter (String) từ UI state sang enum BlurKind.
            val blurOption = when (filter.id) {
                "classic" -> FilterItem(
                    filter.id,
                    filter.nameRes,
                    BlurKind.CLASSIC_BLUR,
                    filter.defaultIntensity
                )

                "box" -> FilterItem(filter.id, filter.nameRes, BlurKind.BOX_BLUR, filter.defaultIntensity)
                "gaussian" -> FilterItem(
                    filter.id,
                    filter.nameRes,
                    BlurKind.GAUSSIAN_BLUR,
                    filter.defaultIntensity
                )

                "motion" -> FilterItem(filter.id, filter.nameRes, BlurKind.MOTION_BLUR, filter.defaultIntensity)
                "lens_blur" -> FilterItem(
                    filter.id,
                    filter.nameRes,
                    BlurKind.LENS_BLUR,
                    filter.defaultIntensity
                )

                "zoom" -> FilterItem(filter.id, filter.nameRes, BlurKind.ZOOM_BLUR, filter.defaultIntensity)
                "shake" -> FilterItem(filter.id, filter.nameRes, BlurKind.SHAKE_BLUR, filter.defaultIntensity)
                else -> throw IllegalArgumentException("Unknown filter id: " + filter.id)
            }.apply {
                // Đặt cường độ hiện tại cho tùy chọn blur.
                updateIntensity(filter.intensity)
            }.gpuFilter

            // The copy is replaced only when filtering returns a bitmap. If filtering throws or
            // returns null, the unblurred copy is merged instead.
            var bitmap: Bitmap = originalBitmap

            // 4. Sử dụng MaskHelper để áp dụng filter blur.
            try {
                // Each call uses a fresh helper with one image and one filter. The result must be
                // read before release().
                val maskHelper = MaskHelper(viewModel.context)
                maskHelper.setImage(bitmap)
                maskHelper.setFilter(blurOption)
                val resultBitmap = maskHelper.getFilteredBitmap()
                maskHelper.release()

                // Nếu thành công, sử dụng bitmap mới; nếu không thì dùng bản gốc.
                if (resultBitmap != null) {
                    bitmap = resultBitmap
                }
            } catch (e: Exception) {
            }

            // 5. Combine blurred background with object from original image using mask
            val mergedBitmap = viewModel.bitmapHandler.combineWithImageFromMask(bitmap, mask)
            // The merged bitmap is the blurred background combined with the object taken through
            // the mask.
            val path = viewModel.bitmapHandler.saveBitmap(mergedBitmap)
            if (path != null) Uri.fromFile(File(path)) else null
        } else {
            null
        }

        if (resultUri != null) {
            // The result is tagged "blur_background" for the receiver.
            returnResult(resultUri, "blur_background")
        }
    }

    override val bottomBar get() = binding.bottomBar
    override val hideTarget: View get() = binding.btHide
    override val bottomAnchor: View get() = binding.rootEdit

    override fun onNoBottomBar() {
        with(viewModel) {
            // Clearing runs in a coroutine and finishes after this method returns.
            viewModelScope.launch { clearUiState() }
        }
    }

    /**
     * Result launchers must be registered before the activity is started. A property initializer
     * runs at construction, which satisfies this.
     */
    val editMaskLauncher = registerForActivityResult(
        a1_2(2),
        CallbackDispatcher(this, 12)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only undo and redo stay on the top bar. The state collector enables them from canUndo
        // and canRedo.
        binding.topBar.setSaveButtonVisible(false)
        binding.topBar.setBackButtonVisible(false)
        binding.topBar.setOnClicksListener(EditorMenuCallback(this, 25))

        binding.ivBack.setOnClickListener(BlurBgClickListener(this, 0))
        // The callback is set before the controller is attached. Each assignment requests a model
        // rebuild.
        controller.callback = BlurBgActivityHolder(this)
        binding.controlPanel.setController(controller)

        binding.seekbar.addOnChangeListener(SliderChangeListener(this, 6))
        binding.seekbar.addOnSliderTouchListener(EditorSliderListener(this, 4))

        binding.btCompare.setOnTouchListener(CompareTouchListener(this, 11))
        binding.ivEditMask.setOnClickListener(BlurBgClickListener(this, 1))

        setupBottomBar(binding.bottomBar, R.string.blur_background_title)
        Flows.applyTopInsets(binding.topBar)
        Flows.applyBottomInsets(binding.bottomPanel, 0f)
        AppUtils.launchOnStarted(this, OriginalImageWatcher(this, null))
        AppUtils.launchOnStarted(this, UiStateWatcher(this, null))
    }
}
