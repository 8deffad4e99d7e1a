/*
 * Bottom sheet shown after an enhanced video is saved. It previews a frame of that video and wires
 * home, close, share and new-video buttons to SaveResultClickAction instances indexed 0 to 4. The
 * video Uri lives in the fragment arguments under "data". The preview frame is extracted on the IO
 * dispatcher and applied only when a bitmap comes back. Every dismissal publishes an empty
 * fragment result under "SaveResultBottomSheetFragment" for any listener registered with that key.
 */
package app.video.enhance

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.setFragmentResult
import app.video.ArgumentDelegate
import clicks.setOnSingleClickListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.video.DimensionUtils
import app.video.VideoFrameExtractor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DialogSaveVideoResultBinding

class SaveResultBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogSaveVideoResultBinding

    var videoUri: Uri? by ArgumentDelegate("data", null)

    companion object {}

    override fun getTheme() = R.style.Theme_MelvoVan_LightStatusBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
        val behavior = sheetDialog.behavior
        // The sheet opens fully expanded rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(BehaviorCallback(sheetDialog, 0))
        return sheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DialogSaveVideoResultBinding.inflate(inflater, null, false).also { binding = it }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is set before super.onDismiss, while the fragment is still attached to its
        // fragment manager.
        setFragmentResult("SaveResultBottomSheetFragment", Bundle(0))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHome.setOnSingleClickListener(SaveResultClickAction(this, 0))
        binding.btnClose.setOnSingleClickListener(SaveResultClickAction(this, 1))
        binding.tvShare.setOnSingleClickListener(SaveResultClickAction(this, 2))
        lifecycleScope.launch {
            // Without a Uri the coroutine ends and the preview stays empty, but the buttons still
            // work.
            val uri = videoUri ?: return@launch
            val context = requireContext()
            @Suppress("UNCHECKED_CAST")
            val bitmap = withContext(Dispatchers.IO, VideoFrameExtractor(context, uri, null) as suspend CoroutineScope.() -> Bitmap?)
            if (bitmap != null) {
                binding.imgResult.setImageBitmap(bitmap)
            }
        }
        val layoutParams = binding.root.layoutParams
        // The sheet is sized to the screen height minus 12 dp. For example, a 2400 px tall screen
        // where 12 dp is 36 px gives a height of 2364 px.
        layoutParams.height = resources.getDisplayMetrics().heightPixels - DimensionUtils.dpToPx(12f)
        binding.root.layoutParams = layoutParams
        binding.vNew.setOnSingleClickListener(SaveResultClickAction(this, 3))
        binding.layoutHome.setOnSingleClickListener(SaveResultClickAction(this, 4))

        val bundle = Bundle()
        // Logged once per view creation, so recreating the view logs it again.
        Firebase.analytics.logEvent("VIDEO_ENHANCER_SAVED_LAUNCH", bundle)
    }
}
