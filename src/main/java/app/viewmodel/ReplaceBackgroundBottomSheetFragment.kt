/*
 * Reuses the insert-layer sheet to replace a background, with its own tab list, always-replace
 * titles, request name and result key, and inherits all of the wiring.
 */
package app.viewmodel

import android.os.Parcelable
import androidx.core.os.bundleOf
import results.IntentFactory
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

class ReplaceBackgroundBottomSheetFragment : InsertLayerBottomSheetFragment() {

    /**
     * GALLERY is second here, so the inherited setup opens the sheet on page 1.
     */
    private val backgroundTabs = listOf(
        InsertLayerTab.COLLECTION,
        InsertLayerTab.GALLERY,
        InsertLayerTab.STOCK
    )

    override fun titleText(): String = getString(R.string.common_replace_background)

    override fun stockTitle(): String {
        val s: String = viewModel.stockTitle.value
        return s.takeIf { !it.isBlank() }
            ?: getString(R.string.insert_layer_replace_stock_title)
    }

    override fun getTabs(): List<InsertLayerTab> = backgroundTabs

    override fun getRequestName(): String = "REPLACE_BACKGROUND"

    /**
     * Uses its own result key, so its listener is separate from the insert-layer one.
     */
    override fun publishResult(data: Parcelable) {
        IntentFactory.setResult(
            bundleOf(
                "data" to data
            ), "BACKGROUND_REQUEST_KEY", this
        )
    }
}
