package app.dialog2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.watermark2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/**
 * The sheet shown once an edited picture is saved: the picture, share and home, and for a free
 * user the watermark's removal and the Pro banner. The host sets the callbacks: [cancelCallback]
 * after close, [paywallState] for home, [thumbnailLoader] for share, [adState] for none here.
 */
class SaveFinishDialog : BottomSheetDialogFragment() {
    var resultUri: Uri? = null
    /** The tools used on the picture (SavedWatermarkCallback leaves them out of suggestions). */
    var serviceSet: Set<String>? = null
    var hasWatermark = false
    var cancelCallback: (() -> Unit)? = null
    var paywallState: (() -> Unit)? = null
    var thumbnailLoader: (() -> Unit)? = null
    var adState: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_save_image_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<ImageView>(R.id.imgResult).setImageURI(resultUri)
        view.requireViewById<View>(R.id.btnClose).setOnClickListener(BottomSheetClickListener(this, 0))
        view.requireViewById<View>(R.id.layoutHome).setOnClickListener(BottomSheetClickListener(this, 1))
        view.requireViewById<View>(R.id.tvShare).setOnClickListener(BottomSheetClickListener(this, 2))
        val isFree = !AppUtils.isPremiumUser()
        view.requireViewById<View>(R.id.proBanner).apply {
            isVisible = isFree
            setOnClickListener(BottomSheetClickListener(this@SaveFinishDialog, 3))
        }
        view.requireViewById<View>(R.id.tvRemoveWatermark).apply {
            isVisible = isFree && hasWatermark
            setOnClickListener { SavedWatermarkCallback(this@SaveFinishDialog, 0).invoke(it) }
        }
    }
}
