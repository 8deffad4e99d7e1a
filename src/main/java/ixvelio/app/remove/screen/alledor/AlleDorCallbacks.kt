package ixvelio.app.remove.screen.alledor

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.update

/** Callbacks of the anime style list. */
interface AdjustListener

/** The style list's callbacks for [activity] (AlleDorStyleEpoxyController reads the activity). */
class StyleCallbacks(val activity: AlleDorActivity) : AdjustListener

/** The pager of the pictures made: the page shown becomes the picture shown. */
class PageCallback(val activity: AlleDorActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.alleDorViewModel.uiState.update { state ->
            val image = state.images.getOrNull(position) ?: return@update state
            state.copy(imageState = image, resultPath = image.path)
        }
    }
}

/** The menu's "no effect" choice: back to the picture as it was. */
class MenuCallbacks(val activity: AlleDorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.alleDorViewModel.selectEffect(null)
    }
}
