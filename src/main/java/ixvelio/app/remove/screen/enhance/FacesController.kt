/*
 * Builds the Epoxy list of face thumbnails: an optional first item for the whole original image,
 * then one item per entry in additionalFaces. The current choice lives in selectedFaceId, where
 * IMAGE_ID stands for the whole image. The static click handlers change that value, pass the new
 * selection to the hosting activity's view model, log an analytics event and call
 * requestModelBuild, so buildModels redraws which item is selected. Setting originalImage or
 * additionalFaces does not rebuild by itself; only clear requests a build.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.postDelayed
import com.airbnb.epoxy.EpoxyController
import enhance.AdditionalFace
import app.enhance.ui.EnhanceMarkerInterface
import app.enhance.ui.FaceModel
import enhance.OriginalImageSelection
import app.enhance.faces.AdditionalFaceEpoxyModel_
import app.enhance.faces.AdditionalFaceHolder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.R
import java.util.UUID

/**
 * context is used only to format the subtitles.
 */
class FacesController(
    private val context: Context
) : EpoxyController() {

    // Setting a new image also gives its model a fresh id.
    var originalImage: String? = null
        set(value) {
            field = value
            imageId = UUID.randomUUID().toString()
        }

    /**
     * Each face.id serves as both the model id and the selection key, so two faces sharing an id
     * would be shown as selected together.
     */
    var additionalFaces: List<AdditionalFace> = emptyList()

    /**
     * Starts on the whole image; clear sets it to null, which leaves nothing marked as selected.
     */
    var selectedFaceId: Int? = FacesController.IMAGE_ID
    var listener: EnhanceMarkerInterface? = null

    /**
     * Read here only as an analytics parameter.
     */
    var selectedModel: Int = 0
    /**
     * When false, clicks on faces and on the image are ignored, including the locked-face message.
     */
    var selectable: Boolean = true

    var imageId: String = UUID.randomUUID().toString()

    override fun buildModels() {
        // With no original image there is no leading item, and the list holds faces only.
        originalImage?.let {
            AdditionalFaceEpoxyModel_().also {
                // Because imageId changes with each new image, Epoxy treats a new image as a new
                // item rather than rebinding the old one.
                it.id("AdditionalFaceEpoxyModel", imageId)

                // The whole-image item passes a local path and no image URL; face items below do
                // the opposite.
                it.image(null)
                it.faceId(IMAGE_ID)
                it.path(originalImage)
                it.subtitle(context.getString(R.string.editor_enhance_subtitle_image))
                it.selected(selectedFaceId == IMAGE_ID)
                // Always marked selectable; the controller-level selectable flag is checked in
                // onImageClicked instead.
                it.selectable(true)
                it.onClick { model, parentView, clickedView, position ->
                    onImageClicked(this, model, parentView, clickedView, position)
                }
            }.addTo(this)
        }

        additionalFaces.forEach { face ->
            AdditionalFaceEpoxyModel_().also {
                it.id("AdditionalFaceEpoxyModel", "${face.id}")

                it.faceId(face.id)
                it.image(face.url)
                it.path(null)
                // Subtitles count from one, so the face with id 0 is labelled as face 1.
                it.subtitle(context.getString(R.string.editor_enhance_subtitle_face, face.id + 1))
                it.selected(face.id == selectedFaceId)
                it.selectable(face.selectable)
                it.onClick { model, parentView, clickedView, position ->
                    onFaceClicked(this, model, parentView, clickedView, position)
                }
            }.addTo(this)
        }
    }

    /**
     * originalImage is left as it is, so after the rebuild the image item still shows, just
     * unselected.
     */
    fun clear() {
        additionalFaces = emptyList()
        selectedFaceId = null
        requestModelBuild()
    }

    companion object {
        /**
         * Marker faceId for the whole-image item; a face whose id equals it would appear selected
         * together with the image.
         */
        private const val IMAGE_ID = -1000

        @JvmStatic
        fun onFaceClicked(
            faceController: FacesController,
            model: AdditionalFaceEpoxyModel_,
            view: AdditionalFaceHolder,
            fView: View,
            position: Int
        ) {
            if (faceController.selectable.not()) return
            if (model.selectable) {
                // Clicking the face that is already selected does nothing and logs nothing.
                if (faceController.selectedFaceId != model.faceId) {
                    faceController.selectedFaceId = model.faceId

                    val addition =
                        faceController.additionalFaces.firstOrNull { it.id == model.faceId }
                    // The view model is told only when the id matches a face in additionalFaces,
                    // but the new selection and the rebuild happen either way.
                    if (addition != null) {
                        // The listener is always the hosting EnhanceImageActivity.
                        faceController.listener?.let { listener ->
                            val activity = listener as EnhanceImageActivity
                            // resetZoom is set before the selection changes, so the slider resets
                            // its zoom for the new face.
                            activity.binding.beforeAfterSlider.resetZoom = true
                            activity.viewModel.setSelection(FaceModel(model.faceId))
                        }
                    }

                    faceController.requestModelBuild()
                    val bundle = Bundle()
                    // Uses the same keys as the locked branch, so both kinds of click share one
                    // event shape.
                    bundle.putAll(
                        bundleOf(
                            Pair("face_id", model.faceId),
                            Pair(
                                "model",
                                faceController.selectedModel
                            )
                        )
                    )
                    Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle)
                }
            } else {
                // The face is locked: show the message for five seconds.
                faceController.listener?.let { listener ->
                    val activity = listener as EnhanceImageActivity
                    activity.binding.proFaceMessage.visibility = View.VISIBLE
                    activity.binding.proFaceMessage.postDelayed(5000L) {
                        activity.binding.proFaceMessage.visibility = View.GONE
                    }
                }
                val bundle = (bundleOf(
                    Pair("face_id", model.faceId),
                    Pair("model", faceController.selectedModel)
                ))
                // Clicks on locked faces are logged under the same event name as real selections.
                Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_FACE", bundle)
            }
        }

        @JvmStatic
        fun onImageClicked(
            faceController: FacesController,
            model: AdditionalFaceEpoxyModel_,
            view: AdditionalFaceHolder,
            fView: View,
            position: Int
        ) {
            // Clicking the image while it is already selected does nothing; unlike faces, the
            // selectable flag is checked only after this test.
            if (faceController.selectedFaceId != IMAGE_ID) {
                if (faceController.selectable) {
                    faceController.selectedFaceId = IMAGE_ID
                    // The listener is always the hosting EnhanceImageActivity.
                    faceController.listener?.let { listener ->
                        val activity = listener as EnhanceImageActivity
                        activity.binding.beforeAfterSlider.resetZoom = true
                        // Unlike the face path, the view model is always told here, as long as a
                        // listener is set.
                        activity.viewModel.setSelection(OriginalImageSelection)
                    }
                    faceController.requestModelBuild()
                    val bundle = Bundle()
                    // Logged with an empty bundle, since the image item has no face or model to
                    // report.
                    Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_IMAGE", bundle)
                }
            }
        }
    }
}
