/*
 * Draws whatever painter the current load state supplies, and runs the load only while the painter
 * is remembered. onRemembered creates a main-thread scope and launches ThumbnailLoadCoroutine, and
 * onForgotten or onAbandoned cancel that scope. Each new PainterState enters through updateState.
 * updateState stores the state, picks the painter to draw and writes it into Compose state, so
 * onDraw and intrinsicSize see it on the next frame. When a success follows a loading, empty or
 * error state, the chosen painter is wrapped in TransitionPainter. onDraw reads the alpha and
 * color filter from state fields and writes back the last drawn size.
 */
package app.asset.thumbnail

import android.content.Context
import android.os.Trace
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AssetThumbnailPainter(val context: Context, val source: ThumbnailSize) : Painter(), RememberObserver {

    /**
     * Non-null only between onRemembered and onForgotten or onAbandoned. updateState checks it to
     * tell whether the painter is currently remembered.
     */
    var scope: CoroutineScope? = null

    /**
     * The painter last chosen by updateState. The lifecycle callbacks forward to it when it is a
     * RememberObserver.
     */
    var delegate: Painter? = null

    var onStateChanged: ((PainterState) -> Unit)? = null

    /**
     * The most recent size the painter was drawn at.
     */
    val sizeFlow = MutableStateFlow(Size(0f, 0f))

    /**
     * Used to store the actual painter that is going to be delegated to and will handle drawing.
     */
    val painterState: MutableState<Painter?> = mutableStateOf(null)

    val alphaState = mutableFloatStateOf(1.0f)

    val colorFilterState: MutableState<ColorFilter?> = mutableStateOf(null)

    /**
     * Keeps the previous state so updateState can tell whether a change needs a TransitionPainter.
     */
    var currentState: PainterState = EmptyPainterState.INSTANCE

    val stateFlow: MutableState<PainterState> = mutableStateOf(currentState)

    val pendingPainter: MutableState<Any?> = mutableStateOf(null)

    /**
     * Returning true means alpha is handled here. The value is stored and passed to the delegate
     * in onDraw rather than applied by the base class.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        alphaState.floatValue = alpha
        return true
    }

    override fun onRemembered() {
        Trace.beginSection("AssetThumbnailPainter.onRemembered")
        try {
            // A second onRemembered while already remembered does nothing, so only one load runs.
            // The finally block still closes the trace section.
            if (this.scope != null) return
            // SupervisorJob keeps one failing child from cancelling the scope. Main.immediate
            // starts the load without a dispatch when already on the main thread.
            val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            this.scope = coroutineScope
            val delegate = this.delegate
            (delegate as? RememberObserver)?.onRemembered()
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = ThumbnailLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        } finally {
            Trace.endSection()
        }
    }

    // Lifecycle callbacks for managing the coroutine.

    override fun onForgotten() {
        val scope = this.scope
        if (scope != null) {
            scope.cancel()
        }
        this.scope = null
        val delegate = this.delegate
        (delegate as? RememberObserver)?.onForgotten()
    }

    override fun onAbandoned() {
        val scope = this.scope
        if (scope != null) {
            scope.cancel()
        }
        this.scope = null
        val delegate = this.delegate
        (delegate as? RememberObserver)?.onAbandoned()
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilterState.value = colorFilter
        return true
    }

    override val intrinsicSize: Size get() {
        val value = this.painterState.value
        // Packed NaN width and height: an unspecified size.
        return if (value != null) value.intrinsicSize else Size.Unspecified
    }

    override fun DrawScope.onDraw() {
        val size = this.size
        // Records the draw size on every frame, but as a StateFlow it emits only when the size
        // differs from the last one.
        sizeFlow.value = size
        val painterValue = painterState.value
        painterValue?.run { draw(size, alphaState.floatValue, colorFilterState.value) }
    }

    /** The load's states (ThumbnailRequester's loading, the pipeline's result), as the painter shows them. */
    fun updateState(state: PainterState) = updateState(this, state)

    companion object {

        @JvmStatic
        fun updateState(painter: AssetThumbnailPainter, state: PainterState) {
            val previous = painter.currentState
            painter.currentState = state
            painter.stateFlow.value = state
            // For example, Loading to Success(p) draws TransitionPainter(p), while Success(p1) to
            // Success(p2) draws p2 directly.
            val transition: Painter? = if (previous is LoadingPainterState && state is SuccessPainterState) {
                TransitionPainter(state.painter)
            } else if (previous is EmptyPainterState && state is SuccessPainterState) {
                TransitionPainter(state.painter)
            } else if (previous is ErrorResult && state is SuccessPainterState) {
                TransitionPainter(state.painter)
            } else {
                null
            }
            val newPainter = transition ?: state.painter
            painter.delegate = newPainter
            painter.painterState.value = newPainter
            // Remember callbacks go to the raw state painters, never to the TransitionPainter
            // wrapper. They run only while remembered and only when the painter instance changed.
            if (painter.scope != null && previous.painter !== state.painter) {
                (previous.painter as? RememberObserver)?.onForgotten()
                (state.painter as? RememberObserver)?.onRemembered()
            }
            // Runs last, after the new painter is already stored for drawing.
            val onStateChanged = painter.onStateChanged
            onStateChanged?.invoke(state)
        }
    }
}
