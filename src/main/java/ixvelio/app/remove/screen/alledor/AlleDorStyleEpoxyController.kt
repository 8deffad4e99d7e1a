/*
 * Builds one list item per anime effect and routes taps on them. Setting styles, selectedStyle or
 * callbacks requests a rebuild, and buildModels keys each item by styleId and marks the one equal
 * to selectedStyle. Each item's click goes through ClickDispatcher to the companion's
 * onStyleClicked, which hands the style to callbacks. The private extension then chooses between
 * opening the picker, showing a try-on preview sheet or selecting the effect directly.
 */
package ixvelio.app.remove.screen.alledor

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.watermark2.AppUtils
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.data.AnimeEffect

class AlleDorStyleEpoxyController : EpoxyController() {
    /**
     * The observer ignores old and new values, so even assigning an equal list requests a rebuild.
     */
    var styles: List<AnimeEffect> by Delegates.observable<List<AnimeEffect>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }
    var selectedStyle: String? by Delegates.observable<String?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: AdjustListener? by Delegates.observable<AdjustListener?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        styles.forEach { style ->
            val model = AlleDorStyleItemViewModel_().id(style.styleId)
                .style(style)
                .itemSelected(selectedStyle == style.styleId)
                .clickListener(ClickDispatcher(5, this, style))
            add(model)
        }
    }


    companion object {
        /** A style's tap (ClickDispatcher kind 5). */
        fun onStyleClicked(controller: AlleDorStyleEpoxyController, style: AnimeEffect, view: View?) {
            with(controller) {
                // With callbacks unset, the tap is dropped.
                callbacks?.onStyleClicked(style)
            }
        }
    }

    private fun AdjustListener.onStyleClicked(
        style: AnimeEffect?
    ) {
        // Callbacks other than StyleCallbacks would fail this cast with ClassCastException.
        val activity: AlleDorActivity = (this as StyleCallbacks).activity
        // For example, a premium style with no preset preview, tapped while nothing is processing,
        // opens the picker; the same tap during processing falls through to the try-on or select
        // branches.
        if (!activity.alleDorViewModel.uiState.value.isProcessing &&
            AppUtils.unboxBoolean(style?.premium) &&
            !AppUtils.unboxBoolean(style?.isPresetPreviewAvailable())
        ) {
            activity.launchAnimePicker()
        } else if (style?.tryOnData != null) {
            // Try-on styles open a preview sheet; the style is applied once it reports a result
            val imageUrl = style.thumbnailUrl ?: ""
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            val bottomSheet = AlleDorBottomSheet()
            bottomSheet.arguments = bundleOf("bundle_image_url" to imageUrl)
            // A listener is registered on each such tap under "premium_result", tied to the
            // activity's lifecycle; the FragmentManager keeps one listener per key, so the latest
            // one replaces the earlier.
            supportFragmentManager.setFragmentResultListener("premium_result", activity) { _, _ ->
                activity.alleDorViewModel.selectEffect(style)
            }
            bottomSheet.show(supportFragmentManager, null)
        } else activity.alleDorViewModel.selectEffect(style)
    }
}
