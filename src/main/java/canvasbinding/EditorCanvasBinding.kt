package canvasbinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.remove.customview.ShimmerLoadingView
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewLayout
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView

/** Views of R.layout.editor_canvas_view that EditorCanvasView binds. */
class EditorCanvasBinding(
    @JvmField val root: EditorCanvasView,
    @JvmField val blinkAnimation: LottieAnimationView,
    @JvmField val editorCanvas: SnapGPUImageView,
    @JvmField val graphicView: EditorGraphicView,
    @JvmField val imOrigin: ImageView,
    @JvmField val mask: ImageView,
    @JvmField val shimmerLoading: ShimmerLoadingBinding,
    @JvmField val templatePreview: EditorPreviewView,
    @JvmField val templatePreviewContainer: ConstraintLayout,
    @JvmField val templatePreviewLayout: EditorPreviewLayout,
)

/** Views of R.layout.editor_shimmer_loading (the canvas's loading sweep). */
class ShimmerLoadingBinding(@JvmField val root: FrameLayout, @JvmField val shimmerView: ShimmerLoadingView)
