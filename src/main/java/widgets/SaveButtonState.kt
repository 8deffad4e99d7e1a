package widgets

/**
 * States of the save button: ENABLE takes clicks, DISABLE doesn't, LIMIT takes clicks while the
 * free limit is reached (the button is marked activated).
 */
enum class SaveButtonState {
    ENABLE,
    DISABLE,
    LIMIT
}
