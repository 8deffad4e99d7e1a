package databinding

import android.view.View
import android.widget.ImageView
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

/** Views of R.layout.snap_pad_view that IxveLioPadView binds. */
class SnapPadViewBinding(
    @JvmField val root: View,
    @JvmField val imageView: ImageView,
    @JvmField val overlay: ImageView,
    @JvmField val drawingView: SnapDrawingView
)
