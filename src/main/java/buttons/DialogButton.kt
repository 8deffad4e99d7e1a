package buttons

/** A dialog button: its label and what a click runs. */
class DialogButton(
    val label: String,
    val onClick: (() -> Unit)? = null,
)
