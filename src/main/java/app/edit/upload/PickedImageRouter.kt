/*
 * Turns the state of an image pick into the next screen. handlePickupState shows or hides loading.
 * On a finished pick it uses the service kind to choose between an update dialog, the template
 * flow, the e_2.x call and an explicit intent for a tool activity, and the picker is dismissed
 * after a failed or finished pick. Intents go through launchIntent, which uses the result launcher
 * only when the router has both hasCallback and a launcher. Extras go through addUriExtra, which
 * adds the uri extra only when there is no callback. The constructor flags therefore decide both
 * how a screen starts and which extras it receives.
 */
package app.edit.upload

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import app.dialog.UpdateDialogConfig
import app.templates.applyRemovedImages
import app.editor.core.ActivityHost
import ixvelio.app.remove.screen.minebex.MineBexActivity
import app.editor.core.SubscriptionViewModel
import app.watermark2.AppUtils.isTrue
import app.config2.ApiClient
import androidx.activity.result.ActivityResultLauncher
import logging.Logger
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import uploadstate.Failed
import uploadstate.Finished
import uploadstate.Idle
import uploadstate.UploadState
import uploadstate.Uploading
import ixvelio.app.remove.screen.selective.SelectiveActionHandler

class PickedImageRouter(
    val activity: ActivityHost,
    imagePickerHandler: ImageSaver,
    private val hasCallback: Boolean,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val supportsVideo: Boolean,
) {
    /**
     * The handler passed in must also be a SubscriptionViewModel, or construction fails with
     * ClassCastException; dismissal casts it back to ImageSaver.
     */
    private val imagePickerHandler = imagePickerHandler as SubscriptionViewModel

    /**
     * Example: with hasCallback true and a launcher set, the intent goes through the launcher, so
     * its result reaches that launcher's callback; with hasCallback true and no launcher, or with
     * hasCallback false, the code falls back to startActivity.
     */
    fun launchIntent(intent: Intent) {
        if (hasCallback && launcher != null) {
            launcher.launch(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * With a callback the uri extra is left off, so a tool screen started that way gets the image
     * only through input_uri or the intent data; a crop intent, for instance, then carries only
     * ARG_IS_SAMPLE_IMAGE.
     */
    fun Intent.addUriExtra(uri: Uri) {
        if (!hasCallback) putExtra("uri", uri)
    }

    /**
     * Uploading shows the loading indicator, which Failed and Finished hide again; Idle changes
     * nothing.
     */
    fun handlePickupState(pickupImageState: UploadState) {
        when (pickupImageState) {
            is Uploading -> ActivityHost.showLoading(activity)
            Idle -> {}

            // A failed pick is reported to the host as a cancellation before the picker is
            // dismissed.
            Failed -> {
                activity.hideLoading()
                activity.onPickupCancelled()
                (imagePickerHandler as ImageSaver).dismiss()
            }

            is Finished -> {
                // Every Finished path ends by dismissing the picker, including the update dialog
                // and the paths that launch nothing.
                activity.hideLoading()
                // kind names the tool the pick was made for and selects one of the branches below.
                val kind = pickupImageState.service
                // When k_2.p(kind) is false, only the update message dialog is shown and no screen
                // is launched for this pick.
                if (!com.facebook.appevents.k_2.p(kind)) {
                    activity.showMessageDialog(
                        UpdateDialogConfig(
                            R.string.update_app_message, R.string.popup_force_update_btn_update, 3
                        ), null, SelectiveActionHandler(this, 10)
                    )
                } else {
                    // uri is the state's output image; the template branch, the video branch and
                    // most e_2.x calls start from it.
                    val uri = pickupImageState.outputUri
                    // A template pick reads the Template from the host activity's own intent; when
                    // that extra is missing, nothing is launched.
                    if (kind == "templates") {
                        activity.intent.getParcelableExtra<Template>("template")
                            ?.let { template ->
                                // Without a replaceable concept that needs background removal the picked image is used as is
                                val noConceptNeedsRemoval =
                                    template.nonNullConcepts.none {
                                        // A concept needs removal only when isTrue holds for
                                        // isReplaceable and not for isNotRemoveBg; a single such
                                        // concept sends the whole pick to background detection.
                                        isTrue(it.isReplaceable) && !isTrue(it.isNotRemoveBg)
                                    }
                                val message = "TemplateList: onPickUpImageTemplatesDone: $template"
                                val tree = Logger.tree
                                tree.tag("LogService")
                                tree.debug(message)
                                if (noConceptNeedsRemoval) {
                                    // Example: a 1080 by 1350 image gives Rect(0, 0, 1080, 1350),
                                    // used as both the original and the render size; when
                                    // imageSize returns null, nothing is launched.
                                    ApiClient.imageSize(uri)?.let { (w, h) ->
                                        val rect = Rect(0, 0, w.toInt(), h.toInt())
                                        // The picked image fills every image slot except the
                                        // second one and the mask, which are Uri.EMPTY, because no
                                        // background is removed on this path.
                                        val removedData = RemovedImageData(
                                            uri,
                                            Uri.EMPTY,
                                            uri,
                                            uri,
                                            maskUri = Uri.EMPTY,
                                            originalSize = rect,
                                            renderSize = rect,
                                            originalRemoveResolution = ""
                                        )
                                        // Only the concepts of the applyRemovedImages result are
                                        // taken; every other field keeps the value it had in the
                                        // template from the intent.
                                        val croppedTemplate = template.copy(
                                            concepts = applyRemovedImages(
                                                listOf(removedData), template
                                            ).concepts
                                        )
                                        com.facebook.e_2.x(
                                            activity,
                                            uri,
                                            "templates",
                                            activity.isSampleImage,
                                            null,
                                            croppedTemplate,
                                            listOf(removedData)
                                        )
                                    }
                                } else {
                                    // The activity is named by a string, so a renamed or moved
                                    // class fails only when the intent is launched; this screen
                                    // gets FROM_EDITOR set to false and the image as intent data.
                                    val intent = Intent().setClassName(activity, "ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity")
                                        .putExtra("FROM_EDITOR", false)
                                    intent.data = uri
                                    launcher?.launch(intent)
                                }
                            }
                    } else if (supportsVideo && kind != "enhance_video") {
                        // With supportsVideo set, every kind except enhance_video goes to e_2.x
                        // with the output image and no template; enhance_video falls through to
                        // the when below.
                        com.facebook.e_2.x(
                            activity, uri, kind, activity.isSampleImage, null, null, null
                        )
                    } else {
                        // sourceUri is the state's uri field, not the output image; the
                        // addUriExtra calls, the enhance_video data and the remove_text,
                        // remove_wire and restoration inputs use it.
                        val sourceUri = pickupImageState.uri
                        // Most tool screens share one pattern: an explicit intent,
                        // ARG_IS_SAMPLE_IMAGE from the host, the uri extra through addUriExtra,
                        // and then launchIntent; some also add input_uri. A kind that is not
                        // listed launches nothing, but the picker is still dismissed below.
                        when (kind) {
                            "adjust", "filters", "add_text", "editor_preview", "assistant", "stickers" -> com.facebook.e_2.x(
                                activity, uri, kind, activity.isSampleImage, null, null, null
                            )

                            "passport_maker" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).also {
                                it.addUriExtra(sourceUri)
                            }.let(::launchIntent)

                            "ai_skin" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.aiskin.AiSkinActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).also {
                                it.addUriExtra(sourceUri)
                            }.let(::launchIntent)

                            "enhance_image" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.enhance.EnhanceImageActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).also {
                                it.addUriExtra(sourceUri)
                            }.let(::launchIntent)

                            "enhance_video" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).apply {
                                // The video editor gets the source image as intent data instead of
                                // the uri extra, so it receives the image even when a callback is
                                // used.
                                setData(sourceUri)
                            }.let(::launchIntent)

                            "selective_edit" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.selective.SelectiveEditorActivity"
                            ).putExtra("input_uri", uri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)

                            "remove_text" -> com.facebook.e_2.x(
                                activity, sourceUri, "remove_text", activity.isSampleImage, null, null, null
                            )

                            "remove_wire" -> com.facebook.e_2.x(
                                activity, sourceUri, "remove_wire", activity.isSampleImage, null, null, null
                            )

                            "crop" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.crop.CropActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).also {
                                it.addUriExtra(sourceUri)
                            }.let(::launchIntent)

                            "anime" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.alledor.AlleDorActivity"
                            ).putExtra("input_uri", uri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)

                            "remove_background" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity"
                            ).putExtra("input_uri", uri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)

                            "blur_background" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.blurbg.BlurBgActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).also {
                                it.addUriExtra(sourceUri)
                            }.let(::launchIntent)

                            "restoration" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.restore.RestorationActivity"
                            ).putExtra("input_uri", sourceUri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)

                            "hair_ai" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.aihair.AiHairActivity"
                            ).putExtra("input_uri", uri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)

                            "restyle" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.restyle.RestyleActivity"
                            ).putExtra("input_uri", uri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)

                            "sky_wizard" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.skywizard.SkyWizardActivity"
                            ).putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage).also {
                                it.addUriExtra(sourceUri)
                            }.let(::launchIntent)

                            // A photo picked in the collage takes the selected photo's place.
                            "photo_collage" -> (activity as? MineBexActivity)?.replaceSelectedPhoto(uri)

                            "remove_object" -> Intent().setClassName(
                                activity, "ixvelio.app.remove.screen.removeobj.RemoveObjectActivity"
                            ).putExtra("input_uri", uri)
                                .putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage)
                                .also { it.addUriExtra(sourceUri) }.let(::launchIntent)
                        }
                    }
                }
                (imagePickerHandler as ImageSaver).dismiss()
            }
        }
    }
}
