package callbacks

/** A dialog's second button: its label and what a click runs. */
class DialogCallback(
    val label: String,
    val onClick: (() -> Unit)? = null,
)
