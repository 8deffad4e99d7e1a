package editor

import editormenu.EditorMenuItem

/** What a layer-menu action did (EditorMenuItemFactory's states); no file names its kinds yet. */
interface SubmenuActions

/** One step of the layer menu's history: the layer after [action], its place, and the layer before. */
data class EditorMenuItemState(
    val item: EditorMenuItem,
    val action: SubmenuActions,
    val index: Int?,
    val oldItem: EditorMenuItem?,
)
