/*
 * Snapshot of the selected adjustment id and every item's value, keyed by id.
 */
package ixvelio.app.remove.screen.editor.adjustment

data class AdjustState(
    val selectedAdjustId: String,
    val adjustValues: Map<String, Float>
)
