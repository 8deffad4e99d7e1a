package toggle

/**
 * An on/off state that DeferredAction's kinds 21-23 set (21 on, the others off). No first-commit
 * line builds one of these kinds yet.
 */
class ToggleState {
    val state = Toggle()

    class Toggle {
        var value = false
            private set

        fun update(value: Boolean) {
            this.value = value
        }
    }
}
