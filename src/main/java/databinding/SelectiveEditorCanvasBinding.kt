package databinding

import android.view.View
import android.widget.ImageView
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.screen.selective.MaskPointBoardView
import ixvelio.app.remove.screen.selective.SelectiveEditorMask

/** Views of R.layout.selective_editor_canvas that SelectiveEditorCanvas binds. */
class SelectiveEditorCanvasBinding(
    @JvmField val root: View,
    @JvmField val editorCanvas: SnapGPUImageView,
    @JvmField val imOrigin: ImageView,
    @JvmField val mask: SelectiveEditorMask,
    @JvmField val maskPointBoard: MaskPointBoardView,
)
