/*
 * Handles activity results for the asset picker, and kind chooses the branch. Kind 0 takes
 * removed-image data from the result, merges it into the template the picker was started with, and
 * passes both to the editor launch call. Any other kind treats a successful result as a camera
 * capture: it wraps the view model's temp file as a photo asset, selects it and logs an analytics
 * event.
 */
package app.asset.thumbnail

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gallery.AssetType
import app.gallery.MediaAsset
import app.templates.applyRemovedImages
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class PickerResultHandler(val activity: AssetPickerActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Nothing happens unless both the result's "data" extra and the activity's own
            // "template" extra are present; the result code is not checked here.
            0 -> {
        result.data?.getParcelableExtra<RemovedImageData>("data")
            ?.let { removedImageData ->
                activity.intent.getParcelableExtra<Template>("template")?.let { t ->
                    val multiImageTemplate = t.copy(
                        concepts = applyRemovedImages(listOf(removedImageData), t).concepts
                    )
                    com.facebook.e_2.x(
                        activity,
                        removedImageData.originUri,
                        "templates",
                        activity.isSampleImage,
                        activity.editorLauncher,
                        multiImageTemplate,
                        listOf(removedImageData)
                    )
                }
            }
                                            }
            else -> {
        if (result.resultCode == Activity.RESULT_OK) {
            // With no temp file set, the capture is dropped even when the result is RESULT_OK.
            activity.viewModel.tempFile?.let { file ->
                Uri.fromFile(file)?.let { uri ->
                    val mediaAsset = MediaAsset(
                        System.currentTimeMillis(),
                        uri,
                        null,
                        null,
                        null,
                        AssetType.PHOTO,
                        false
                    )
                    activity.handleAssetSelection(mediaAsset)
                    // The camera event is logged with an empty bundle.
                    Bundle().apply {
                        Firebase.analytics.logEvent("IMAGE_PICKER_CAMERA", this)
                    }
                }
            }
        }
                                            }
        }
    }

}
