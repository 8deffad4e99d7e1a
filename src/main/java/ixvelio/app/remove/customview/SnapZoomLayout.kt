package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.zoom.ZoomLayout

/** The app's zoomable container (ZoomLayout) that its canvases and players sit in. */
open class SnapZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZoomLayout(context, attrs, defStyleAttr)
