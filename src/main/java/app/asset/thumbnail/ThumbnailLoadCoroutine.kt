package app.asset.thumbnail

import sq.j1_2

class ThumbnailLoadCoroutine(
    @JvmField val painter: AssetThumbnailPainter,
    completion: nn.e_2?
) : pn.j(2, completion), (Any?, Any?) -> Any? {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: nn.e_2): nn.e_2 {
        return ThumbnailLoadCoroutine(painter, completion)
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Each call builds a fresh instance, so label starts at 0 for every run.
        return (create(p0 as pq.c0_2, p1 as nn.e_2) as ThumbnailLoadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = on.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.android.billingclient.api.q_2.s(result)
                val painter = this.painter
                val snapshots = w0.p_2.V(app.actions.GroupedLambda(painter, 29))
                val source = sq.w0_2(snapshots, 0)
                val transform = ThumbnailLoadTransform(painter, null)
                val stateFlow = j1_2.v(source, sq.j0_2(transform, null))
                val loaderCollector = app.minebex.listener.GroupedFlowCollector(painter, 2)
                // Set before collecting, so a resume after suspension takes branch 1 instead of
                // restarting the pipeline.
                label = 1
                if (stateFlow.collect(loaderCollector, this) === suspended) {
                    return suspended
                }
            }
            // Resumption only processes the result; collection already ran to completion or
            // failure.
            1 -> com.android.billingclient.api.q_2.s(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
