package app.editor2

import app.paging.PageInfo
import app.source.AssetSource
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template

/** The template picker's state: the template, how many photos it takes, the chosen concepts and the album shown. */
data class TemplateUiState(
    val template: Template,
    val expectedAssetCount: Int,
    val selectedConcepts: List<Concept> = emptyList(),
    val source: AssetSource? = null,
    /** The album's whole length, when known; the pager title counts the loaded photos otherwise. */
    val pageInfo: PageInfo? = null,
)
