package ixvelio.app.remove.screen.editor.filter

import androidx.annotation.StringRes

/** One option of the editor's filter list (EditorFilterMenuEpoxyController): its id, its title and the setting it opens, if any. */
open class FilterItem(val id: String, @StringRes val titleRes: Int, val settingOption: Any? = null)
