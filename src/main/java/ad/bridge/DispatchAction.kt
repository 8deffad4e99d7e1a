/*
 * Runs one action on its host, chosen by kind: 0 sends the message's custom_js script, 1 applies
 * visibility, 2 applies bounds, and any other value sets transparency from the message data.
 */
package ad.bridge

class DispatchAction(
    val owner: ActionHost,
    val session: ActionMessage,
    val kind: Int,
) : (() -> Unit) {
    private fun runCustomJs() {
        val script = session.data.getString("custom_js")
        owner.sendJs(script)
    }

    private fun applyVisibility() {
        owner.setVisible(session)
    }

    private fun applyBounds() {
        owner.setBounds(session)
    }

    private fun applyTransparency() {
        val transparent = session.data.getBoolean("transparent")
        owner.setTransparent(transparent)
    }

    /**
     * Any kind outside 0 to 2, negatives included, falls through to the transparency branch.
     */
    override fun invoke(): Unit = when (kind) {
        0 -> {
            runCustomJs()
        }
        1 -> {
            applyVisibility()
        }
        2 -> {
            applyBounds()
        }
        else -> {
            applyTransparency()
        }
    }
}
