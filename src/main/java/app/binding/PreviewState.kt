package app.binding

/** Whether the original picture is shown in place of the edit (compare). */
data class PreviewState(val showOriginal: Boolean = false)
