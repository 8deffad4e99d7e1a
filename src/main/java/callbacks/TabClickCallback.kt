package callbacks

import app.editor.ActionInvoker
import app.viewmodel.InsertLayerBottomSheetFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

/** Tab taps, by [kind]: 5 is the insert-layer sheet, which turns to the tapped tab's page (ActionInvoker kind 5). */
class TabClickCallback(private val owner: Any, private val kind: Int) : (InsertLayerTab) -> Unit {
    override fun invoke(tab: InsertLayerTab) {
        if (kind == 5) {
            val sheet = owner as InsertLayerBottomSheetFragment
            val index = sheet.getTabs().indexOf(tab)
            if (index >= 0) ActionInvoker(sheet, 5)(tab, index)
        }
    }
}
