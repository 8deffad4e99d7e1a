/*
 * A two-argument function object runs one of several unrelated bodies, chosen by switchId, using
 * up to three captured values cast to whatever each branch expects. Branches 0, 2 and 3 take a
 * continuation and an int flag, and skip their work when the low two bits equal 2 and the
 * continuation reports it is skipping. Branch 1 takes a density and constraints and returns grid
 * slot sizes and positions. The remaining branch turns a running scroll value into a delta and
 * records how much was consumed.
 */
package app.core3

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.layout.g1_2

import layoutkit.ContentPadding
import layoutkit.HorizontalArrangement

import unit.Direction
import unit.PixelDensity
import unit.SizeConstraints

import grid.FixedCells
import grid.GridSlots

import composable.ComposableBlock
import composable.ComposableBlocks

import content.ItemContentLambda

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import theme.PaddedContentLambda
import theme.ThemeLocals

import graphics.ColorValue

import runtime.LocalProviders
import runtime.RestorePurchasesContinuation
import runtime.ValueState

import panel.PanelState
import panel.Panels

import ui.UiModifier

import scroll.ScrollHandle
import scroll.ScrollLogic

// switchId selects which of the merged bodies runs.
class SwitchLambda(@JvmField val capturedFirst: Any?, @JvmField val capturedSecond: Any?, @JvmField val capturedThird: Any?, @JvmField val switchId: Int): Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Casting is unchecked, so a switchId paired with captured values of the wrong types fails
     * with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when(switchId){
        0 -> {
            val continuation = p1 as RestorePurchasesContinuation
            // Only the low two bits of the int flag are tested; a value of 2 together with
            // isSkipping() means the whole group is skipped.
            if (((p2 as Number).toInt() and 3) == 2 && continuation.isSkipping()) {
                continuation.skipToGroupEnd()
            } else {
                // copyOf() yields a full copy, so every captured argument is forwarded and
                // invokeByName fills only the missing parameters with defaults.
                invokeByName(capturedFirst as String, capturedSecond as String, continuation, *(capturedThird as Array<out Any?>).copyOf())
            }
            // Each continuation branch returns Unit, so the result carries no value.
            Unit
        }
        1 ->{
                val density = p1 as PixelDensity
                val constraints = (p2 as SizeConstraints).value
                // Cell widths are derived from the maximum width, so an unbounded width is
                // rejected before any arithmetic.
                if (SizeConstraints.maxWidth(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val direction = Direction.Ltr
                val padding = capturedFirst as ContentPadding
                val startPadding = c_2.e(padding, direction)
                // The two padding values from the captured ContentPadding are added into one
                // horizontal total before being rounded to pixels.
                val horizontalPadding = c_2.d(padding, direction) + startPadding
                val sizeWithSpacings =
                    SizeConstraints.maxWidth(constraints) - density.roundToPixels(horizontalPadding)
                val arrangement = capturedThird as HorizontalArrangement
                val spacing = density.roundToPixels(arrangement.spacing())
                val itemsCount = (capturedSecond as FixedCells).cells
                // Spacing sits only between cells, so there are cells minus 1 gaps to remove.
                val mainAxisContentSize = sizeWithSpacings - (itemsCount - 1) * spacing
                val slotSize = mainAxisContentSize / itemsCount
                // Example: 91 px of content across 3 cells gives a slot of 30 with remainder 1,
                // and the loop then yields sizes 31, 30, 30.
                val remainder = mainAxisContentSize % itemsCount
                val sizes = ArrayList<Int>(itemsCount)
                for (index in 0 until itemsCount) {
                    sizes.add((if (index < remainder) 1 else 0) + slotSize)
                }
                val itemsSizes = sizes.toIntArray()
                val positions = IntArray(itemsSizes.size)
                // The arrangement writes each cell's start offset into positions, which was
                // allocated at the same length as the sizes.
                arrangement.arrange(density, sizeWithSpacings, itemsSizes, direction, positions)
                GridSlots(itemsSizes, positions)

        }
        2 -> {
                val continuation = p1 as RestorePurchasesContinuation
                val changed = (p2 as Number).toInt() and 3
                // Branch 2 uses its own low-two-bits check, below, to decide whether to skip.
                val dirtyFlags = 5 or 2
                if (changed == 2 && continuation.isSkipping()) {
                    continuation.skipToGroupEnd()
                } else {
                    // The captured state's color is unwrapped from ColorValue and boxed again
                    // before being provided as the local color value.
                    val providedColor = ThemeLocals.localColor.provides(
                        ColorValue.box(((capturedFirst as ValueState).value as ColorValue).value)
                    )
                    val content = capturedThird as ComposableBlock
                    val padding = capturedSecond as ContentPadding
                    // The padded content block runs inside the provided color value.
                    LocalProviders.provide(
                        providedColor,
                        ComposableBlocks.create(-1699085201, PaddedContentLambda(padding, content, 1), continuation),
                        continuation,
                        56
                    )
                }
                Unit
            }
        3 -> {
                val continuation = p1 as RestorePurchasesContinuation
                if (((p2 as Number).toInt() and 3) == 2 && continuation.isSkipping()) {
                    continuation.skipToGroupEnd()
                } else {
                    val layoutValue = capturedThird as g1_2
                    val state = capturedFirst as PanelState
                    val content = ComposableBlocks.create(1156688164, ItemContentLambda(4, layoutValue, state), continuation)
                    // The captured modifier and the content block built from the layout value and
                    // state are passed together to Panels.render.
                    Panels.render(state, capturedSecond as UiModifier, content, continuation, 384)
                }
                Unit
            }
        else -> {
                // p1 is the running total of the scroll; p2 is read but its value is not used.
                val value = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val consumed = capturedFirst as Ref.FloatRef
                // consumed holds what has already been dispatched, so only the new part is sent.
                // Example: consumed 10 and value 25 give a delta of 15.
                val delta = value - consumed.element
                val logic = capturedSecond as ScrollLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(delta))
                val handleLogic = (capturedThird as ScrollHandle).logic
                // reverseIfNeeded is applied on the way out and again on the way back, so the
                // consumed amount is in the same direction as value.
                val scrolled = logic.reverseIfNeeded(
                    logic.toFloat(ScrollLogic.dispatchScroll(handleLogic, handleLogic.scrollScope, offset, 1))
                )
                // Adding only what the scroll actually took means any leftover is included again
                // in the next delta. Continuing the example, if 12 of the 15 is taken, consumed
                // becomes 22.
                consumed.element += scrolled
                Unit
            }
    }
}
