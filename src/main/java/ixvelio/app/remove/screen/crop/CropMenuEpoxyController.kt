/*
 * An Epoxy controller for the crop menu and the RecyclerView that hosts it. Assigning options or
 * the selected option triggers a model rebuild, and each option becomes one tile whose id is its
 * title. A tile tap goes through ClickDispatcher kind 8 to the static onCropItemClick, which
 * forwards it to the listener.
 */
package ixvelio.app.remove.screen.crop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlin.properties.Delegates

/** The crop menu's tiles; a tap goes to [listener]. */
class CropMenuEpoxyController(private val context: Context) : EpoxyController() {

    /**
     * The observable delegate requests a rebuild on every assignment, even when the new list
     * equals the old one; Epoxy's diffing then limits which views actually change.
     */
    var options: List<CropOption> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var selectedCrop: CropOption? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    var listener: CropListener? = null

    override fun buildModels() {
        options.forEach { option ->
            val title = option.title(context)
            // Selection is compared with ==, so a CustomRatioCropItem, being a data class, matches
            // by its ratios, while the singleton options match by identity.
            add(
                CropItemModel()
                    .id(title)
                    .title(title)
                    .icon(option.iconRes)
                    .itemSelected(option == selectedCrop)
                    .clickListener(ClickDispatcher(8, this, option))
            )
        }
    }

    companion object {
        /** A tile's tap (ClickDispatcher kind 8). */
        @JvmStatic
        fun onCropItemClick(controller: CropMenuEpoxyController, option: CropOption, view: View?) {
            // With no listener set, the tap is dropped.
            controller.listener?.onCropSelected(option)
        }
    }
}

/** The crop screen's row of tiles (CropMenuEpoxyController). */
class CropMenuView(context: Context, attrs: AttributeSet?) : EpoxyRecyclerView(context, attrs) {
    val controller = CropMenuEpoxyController(context)

    init {
        setController(controller)
    }

    fun setCropOptions(options: List<CropOption>) {
        controller.options = options
    }

    fun setSelectedCrop(option: CropOption?) {
        controller.selectedCrop = option
    }
}
