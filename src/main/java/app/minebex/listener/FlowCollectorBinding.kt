package app.minebex.listener

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import app.asset.thumbnail.AssetThumbnailPainter
import ixvelio.app.remove.screen.selective.SelectiveEditorAdjustMenu
import kotlinx.coroutines.channels.SendChannel
import app.asset.thumbnail.PainterState

/**
 * Flow collector that forwards every emitted value to a function of [target];
 * [kind] selects which function is bound.
 */
class FlowCollectorBinding(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {
    // The menus accept lists of any element type, so a list of Nothing fits them.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // kind 0 to 2 bind a menu or painter function and any other value sends to a channel. A target
        // whose type doesn't match its kind fails with ClassCastException on the first emitted
        // value.
        when (kind) {
            0 -> (target as LutFilterMenuView).setFilterTabs(value as List<Nothing>)
            1 -> (target as SelectiveEditorAdjustMenu).setAdjusts(value as List<Nothing>)
            2 -> (target as AssetThumbnailPainter).updateState(value as PainterState)
            else -> (target as SendChannel<Any?>).send(value)
        }
    }

    /**
     * A new reference is built on each call. Two bindings with the same target and kind still
     * yield equal references, because receiver, owner, name and signature are compared.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> AdaptedFunctionReference(
            2,
            target as LutFilterMenuView,
            LutFilterMenuView::class.java,
            "setFilterTabs",
            "setFilterTabs(Ljava/util/List;)V",
            4,
        )
        1 -> AdaptedFunctionReference(
            2,
            target as SelectiveEditorAdjustMenu,
            SelectiveEditorAdjustMenu::class.java,
            "setAdjusts",
            "setAdjusts(Ljava/util/List;)V",
            4,
        )
        2 -> AdaptedFunctionReference(
            2,
            target as AssetThumbnailPainter,
            AssetThumbnailPainter::class.java,
            "updateState",
            "updateState(Lapp/asset/thumbnail/PainterState;)V",
            4,
        )
        else -> FunctionReferenceImpl(
            2,
            target as SendChannel<*>,
            SendChannel::class.java,
            "send",
            "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0,
        )
    }

    /**
     * Equality and hashCode follow the bound function rather than the instance, so separate
     * collectors forwarding to the same function of the same target count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
