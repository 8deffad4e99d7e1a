/*
 * Builds the ratio list, with one item for each entry of ratios, marked when it equals
 * selectedRatio. A tap reaches the companion's onRatioClick through ClickDispatcher. That method
 * tells the callbacks first and then makes the tapped ratio the selected one.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController

class RatioEpoxyController : EpoxyController() {

    interface Callbacks {

        fun onRatioClick(ratio: RatioItem)
    }

    var ratios by controllerProperty<List<RatioItem>>(controller = this)
    var selectedRatio by controllerProperty<RatioItem?>(this, null)
    var callbacks by controllerProperty<Callbacks?>(controller = this, null)

    override fun buildModels() {
        ratios.forEach { ratio ->
            val id = when (ratio) {
                RatioPreset.FREE -> "free"
                RatioPreset.ORIGINAL -> "original"
                is FixedRatio -> "${ratio.width}-${ratio.height}"
            }
            RatioItemViewModel_()
                .id(id)
                .ratio(ratio)
                .itemSelected(selectedRatio == ratio)
                .clickListener(ClickDispatcher(16, this, ratio))
                .addTo(this)
        }
    }

    companion object {
        /** A ratio's tap (ClickDispatcher kind 16). */
        fun onRatioClick(controller: RatioEpoxyController, ratio: RatioItem, view: View?) {
            with(controller) {
                // The fragment's callback applies the ratio to the crop view first; the highlight
                // then moves to the tapped item.
                callbacks?.onRatioClick(ratio)
                selectedRatio = ratio
            }
        }
    }
}
