/*
 * Builds the horizontal background picker list for the edit-background screen from a chosen
 * background type and the id of the selected item. Assigning any of the three properties requests
 * a new model build, and buildModels then emits either color swatches or photo thumbnails. A
 * picker entry opens the list: a custom color entry, or a gallery entry for local photos. Item
 * taps go to the Callbacks set by the owner and are also logged to Firebase Analytics; photo taps
 * take a detour through CallbackDispatcher to the static onItemClicked.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import androidx.core.os.bundleOf
import app.listeners.CallbackDispatcher
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlin.properties.Delegates

class BackgroundSelectionController : EpoxyController() {

    /**
     * The observable handler runs on every assignment, even when the value is unchanged, so each
     * set asks Epoxy for a rebuild.
     */
    var backgroundType: BackgroundType? by Delegates.observable<BackgroundType?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var selectedItemId: String? by Delegates.observable<String?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ ->
        requestModelBuild()
    }


    override fun buildModels() {
        // backgroundType is a mutable property and cannot be smart-cast, so each branch casts
        // explicitly; a null type builds an empty list.
        when (backgroundType) {
            is BackgroundType.Color -> {
                buildColorModels(backgroundType as BackgroundType.Color)
            }

            is PhotoBackground2 -> {
                buildPhotoModels(backgroundType as PhotoBackground2)
            }

            else -> {}
        }
    }

    private fun buildColorModels(
        colorType: BackgroundType.Color,
    ) {
        // An empty palette shows nothing at all, not even the custom color entry.
        if (colorType.colors.isEmpty()) return

        AdjustItemModel_().apply {
            id("color_picker_item")
            listener {
                callbacks?.onColorPreItemClick()
            }
        }.addTo(this@BackgroundSelectionController)

        // Each swatch follows a spacer model, so the list alternates spacer and swatch after the
        // picker entry; the color string doubles as the item id, so colors are expected to be
        // distinct.
        colorType.colors.forEach { imageClass ->
            SubmenuActions_().apply {
                id("space_${imageClass}")
            }.addTo(this@BackgroundSelectionController)

            SubmenuAdjustBindingModel_().apply {
                id(imageClass)
                colorType(colorType)
                isSelected((imageClass == selectedItemId))
                color(imageClass)
                viewClick { model, _, _, _ ->
                    callbacks?.let {
                        // The type comes from the model's bound value rather than the enclosing
                        // parameter; with no callbacks set, the click is neither forwarded nor
                        // logged.
                        it.onBackgroundItemClick(model.colorType(), imageClass)
                        Firebase.analytics.logEvent(
                            "REMOVEBG_EDITBG_COLOR_SELECT",
                            bundleOf("color_id" to imageClass)
                        )
                    }
                }
            }.addTo(this@BackgroundSelectionController)
        }
    }

    private fun buildPhotoModels(
        photoScrollType: PhotoBackground2,
    ) {
        val stockImages =
            photoScrollType.backgrounds

        // The gallery entry appears only for local photo types: the large variant when there are
        // no backgrounds yet, the compact one otherwise.
        if (photoScrollType.isLocalPhoto) {
            if (stockImages.isEmpty()) {
                PhotoPickerItemLargeModel_().apply {
                    id("photo_picker_item_large")
                    listener {
                        callbacks?.selectImageFromGalleryPreItemClick()
                    }
                }.addTo(this@BackgroundSelectionController)
            } else {
                PhotoPickerItemModel_().apply {
                    id("photo_picker_item")
                    listener {
                        callbacks?.selectImageFromGalleryPreItemClick()
                    }
                }.addTo(this@BackgroundSelectionController)
            }
        }

        stockImages.forEach { imageClass ->
            SubmenuActions_().apply {
                id("space_${imageClass.url}")
            }.addTo(this@BackgroundSelectionController)
            // A missing url or thumbnail is bound as an empty string, while the raw url still
            // serves as the id and selection key.
            PhotoItemModel_().apply {
                id(imageClass.url)
                isSelected((selectedItemId == imageClass.url))
                photoUrl(imageClass.url.orEmpty())
                thumbnailUrl(imageClass.thumbnailUrl.orEmpty())
                photoType(photoScrollType)
                listener { model, view, clickedView, position ->
                    CallbackDispatcher(this@BackgroundSelectionController, 14).onClick(model, view, clickedView, position)
                }
            }.addTo(this@BackgroundSelectionController)
        }
    }

    /**
     * Maps the selected id to its adapter position in the picker-spacer-item layout, or null when
     * it is absent. Example for colors: index 0 sits at position 2 (after the picker at 0 and a
     * spacer at 1), and index 1 sits at position 4.
     */
    private fun getSelectedPosition(
        backgroundType: BackgroundType,
        selectedItemId: String?
    ): Int? {
        val listPositionIndex = when (backgroundType) {
            is BackgroundType.Color -> {
                backgroundType.colors.indexOf(selectedItemId)
            }

            is PhotoBackground2 -> {
                backgroundType.backgrounds.indexOfFirst { it.url == selectedItemId }
            }
        }
        return if (listPositionIndex == -1) null
        else (listPositionIndex + 1) * 2
    }

    companion object {
        /** A photo tapped (CallbackDispatcher kind 14): the callbacks get its type and address. */
        @JvmStatic
        fun onItemClicked(controller: BackgroundSelectionController, model: PhotoItemModel_, view: PhotoItemView, clickedView: View, position: Int) {
            controller.callbacks?.let {
                val photoType = model.photoType()
                val photoUrl = model.photoUrl()
                it.onBackgroundItemClick(photoType, photoUrl)
                Firebase.analytics.logEvent(
                    "REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE",
                    bundleOf("image_link" to photoUrl)
                )
            }
        }
    }

    interface Callbacks {

        fun selectImageFromGalleryPreItemClick()

        fun onColorPreItemClick()

        fun onBackgroundItemClick(backgroundType: BackgroundType, itemId: String)
    }
}
