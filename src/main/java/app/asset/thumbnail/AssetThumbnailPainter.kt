package app.asset.thumbnail

import android.content.Context
import android.os.Trace
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import sq.j1_2

class AssetThumbnailPainter(val context: Context, val source: ImageItemSource) : u1.b_2(), w0.q1_2 {

    var scope: uq.c_2? = null

    var delegate: u1.b_2? = null

    var onStateChanged: ((ThumbnailState) -> Unit)? = null

    /**
     * The most recent size the painter was drawn at.
     */
    val sizeFlow = j1_2.c(o1.e_2(0L))

    /**
     * Used to store the actual painter that is going to be delegated to and will handle drawing.
     */
    val painterState: ParcelableSnapshotMutableState<u1.b_2?> = w0.p_2.N(null, w0.r0.d)

    val alphaState: ParcelableSnapshotMutableFloatState = w0.p_2.L(1.0f)

    val colorFilterState: ParcelableSnapshotMutableState<p1.n_2?> = w0.p_2.N(null, w0.r0.d)

    var currentState: ThumbnailState = EmptyThumbnailState

    val stateFlow: ParcelableSnapshotMutableState<ThumbnailState> = w0.p_2.N(currentState, w0.r0.d)

    val pendingPainter: ParcelableSnapshotMutableState<Any?> = w0.p_2.N(null, w0.r0.d)

    override fun a(alpha: Float) {
        alphaState.m(alpha)
    }

    override fun b() {
        Trace.beginSection("AssetThumbnailPainter.onRemembered")
        try {
            // A second b() while a load is running starts nothing. Only one collecting coroutine
            // exists per scope.
            if (this.scope != null) return
            val coroutineScope = pq.e0_2.b(yn.a_2.F(pq.e0_2.e(), (uq.m_2.a as qq.d_2).e))
            this.scope = coroutineScope
            val delegate = this.delegate
            (delegate as? w0.q1_2)?.b()
            // The delegate is notified before loading starts, so a painter present from an earlier
            // state is active again.
            pq.e0_2.x(coroutineScope, null, null, ThumbnailLoadCoroutine(this, null), 3)
        } finally {
            Trace.endSection()
        }
    }

    // Lifecycle callbacks for managing the coroutine.

    override fun c() {
        val scope = this.scope
        if (scope != null) {
            // Cancels the running load and clears scope, so the next b() starts a fresh coroutine.
            // d() does the same.
            pq.e0_2.h(scope, null)
        }
        this.scope = null
        val delegate = this.delegate
        (delegate as? w0.q1_2)?.c()
    }

    override fun d() {
        val scope = this.scope
        if (scope != null) {
            pq.e0_2.h(scope, null)
        }
        this.scope = null
        val delegate = this.delegate
        (delegate as? w0.q1_2)?.d()
    }

    override fun e(colorFilter: p1.n_2?) {
        this.colorFilterState.value = colorFilter
    }

    override fun h(): Long {
        val value = this.painterState.value
        // Packed NaN width and height: an unspecified size.
        return if (value != null) value.h() else 9205357640488583168L
    }

    override fun i(drawScope: h2.j0_2) {
        val canvasScope = drawScope.a
        val size = o1.e_2(canvasScope.h())
        // Records the drawn size on every draw for the loading pipeline to observe.
        sizeFlow.l(null, size)
        val painterValue = this.painterState.value
        painterValue?.g(drawScope, canvasScope.h(), this.alphaState.l(), this.colorFilterState.value)
    }

    companion object {

        @JvmStatic
        fun updateState(painter: AssetThumbnailPainter, state: ThumbnailState) {
            val previous = painter.currentState
            painter.currentState = state
            painter.stateFlow.value = state
            // A fade-in is used only when moving into Success from Loading, Empty or Error.
            // Success to Success swaps painters directly.
            val transition: u1.b_2? = if (previous is LoadingThumbnailState && state is SuccessThumbnailState) {
                TransitionPainter(state.imagePainter)
            } else if (previous is EmptyThumbnailState && state is SuccessThumbnailState) {
                TransitionPainter(state.imagePainter)
            } else if (previous is ErrorThumbnailState && state is SuccessThumbnailState) {
                TransitionPainter(state.imagePainter)
            } else {
                null
            }
            val newPainter = transition ?: state.painter
            painter.delegate = newPainter
            painter.painterState.value = newPainter
            // Lifecycle calls go only to state painters, never to the TransitionPainter. They are
            // skipped before b() or after c() and d(), and when the painter instance is unchanged.
            if (painter.scope != null && previous.painter !== state.painter) {
                (previous.painter as? w0.q1_2)?.d()
                (state.painter as? w0.q1_2)?.b()
            }
            val onStateChanged = painter.onStateChanged
            // The callback runs last, after every field already reflects the new state.
            onStateChanged?.invoke(state)
        }
    }
}
