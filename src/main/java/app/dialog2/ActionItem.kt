package app.dialog2

/** A dialog button: its label and what it runs. */
class ActionItem(
    val label: String,
    val action: (() -> Unit)? = null,
)
