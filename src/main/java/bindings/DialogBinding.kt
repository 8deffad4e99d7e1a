package bindings

import android.view.View

/** The root and five views of a dialog's layout, in the order its fragment lists them. */
class DialogBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View
)
