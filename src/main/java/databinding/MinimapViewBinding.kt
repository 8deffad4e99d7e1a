package databinding

import android.view.View

/** Views of R.layout.minimap_view that MiniMapImageView binds. */
class MinimapViewBinding(
    @JvmField val magnifierCardView: View,
    @JvmField val root: View,
    @JvmField val magnifierView: View
)
