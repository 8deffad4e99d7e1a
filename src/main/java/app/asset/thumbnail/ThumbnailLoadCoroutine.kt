/*
 * Holds the suspend block that AssetThumbnailPainter.onRemembered launches, and runs the thumbnail
 * load for as long as the painter's scope lives. It turns snapshot reads of the painter into a
 * flow and keeps only MediaAsset values. Each asset is mapped through ThumbnailRequester with
 * mapLatest, and the results are collected by a collector bound to the painter. invokeSuspend is a
 * two-label state machine: label 0 builds and starts the collection, and label 1 is resumed when
 * the collection ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.asset.thumbnail

import app.gallery.MediaAsset
import app.minebex.listener.FlowCollectorBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest
import androidx.compose.runtime.snapshotFlow

internal class ThumbnailLoadCoroutine(
    @JvmField val painter: AssetThumbnailPainter,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    @JvmField
    var label: Int = 0

    /**
     * Makes a fresh instance, so each invocation starts from label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ThumbnailLoadCoroutine(painter, completion as Continuation<Any?>)
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return (create(p0 as CoroutineScope, p1 as Continuation<*>) as ThumbnailLoadCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val painter = this.painter
                val snapshots = snapshotFlow(app.actions.SwitchLambda(painter, 29))
                val source = snapshots.filterIsInstance<MediaAsset>()
                val transform = ThumbnailRequester(painter)
                // mapLatest cancels the running request when a new asset arrives, so only the
                // newest asset's result comes through.
                val stateFlow = source.mapLatest(transform)
                val loaderCollector = FlowCollectorBinding(painter, 2)
                // Set before the collection starts, so a resume after suspension lands in branch
                // 1.
                label = 1
                if (suspend { stateFlow.collect(loaderCollector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
