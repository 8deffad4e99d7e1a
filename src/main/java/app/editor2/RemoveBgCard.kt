/*
 * Builds a sheet card by driving the Compose Composer directly. When the change flags allow it,
 * the whole body is skipped. Otherwise it emits an outer node holding a header node and then the
 * asset grid. Each node is opened with startReusableNode, created when inserting or reused
 * otherwise, given its values, and closed with endNode. So the header closes before the grid and
 * the outer node closes last. The grid's scroll check and item content are kept with
 * rememberedValue so they survive recomposition.
 */
package app.editor2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class RemoveBgCard(
    val viewModel: RemoveBgViewModel,
    val gridState: LazyGridState,
    val onClick: () -> Unit,
    val gridItems: z7.b_2,
    val items: List<*>,
    val onSelect: (Int) -> Unit,
    val onRemove: (Int) -> Unit,
    val onDismiss: (Int) -> Unit,
    val cardData: CardData,
    val onAction: (Int) -> Unit,
    val canScrollBackwardState: State<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the masked flags read exactly 16 and the composer allows skipping. With
        // changed = 16, 16 and 17 gives 16, so the body is skipped. With changed = 17 the result
        // is 17, so the body runs.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val horizontalAlignment = i1.b_2.n
            val verticalArrangement = c0.k_2.c

            // Outer column node
            val outerPolicy = c0.y_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            val outerKeyHash = composer.compoundKeyHash
            val outerLocals = composer.currentCompositionLocalMap
            val outerModifier = com.facebook.appevents.h_2.B(Modifier, composer)
            val nodeConstructor = h2.k_2.b
            // Opens the outer node, whose matching endNode is the last call in this branch, after
            // the grid.
            composer.startReusableNode()
            // A node is created only on first insertion; on later compositions the existing node
            // is reused through useNode.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = h2.k_2.f
            w0.p_2.U(outerPolicy, composer, setMeasurePolicy)
            val setLocals = h2.k_2.e
            w0.p_2.U(outerLocals, composer, setLocals)
            val setKeyHash = h2.k_2.g
            // This step runs only when inserting or when the remembered value differs from the
            // current compound key hash, so an unchanged hash is left alone.
            if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                s8.a_2.p(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = h2.k_2.d
            w0.p_2.U(outerModifier, composer, setModifier)

            // Header column with the drag handle, reacting to pointer input
            val headerModifier = b2.b0_2.b(
                androidx.compose.foundation.layout.d_2.a,
                Unit,
                SheetPointerInputHandler(viewModel.dragState),
            )
            val headerPolicy = c0.y_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = com.facebook.appevents.h_2.B(headerModifier, composer)
            // Opens the header node inside the outer node with the same node constructor.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            w0.p_2.U(headerPolicy, composer, setMeasurePolicy)
            w0.p_2.U(headerLocals, composer, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                s8.a_2.p(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            w0.p_2.U(headerMaterialized, composer, setModifier)
            c0.r_2.a(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.m(
                            androidx.compose.foundation.layout.c_2.k(Modifier, 0.0F, 8F, 0.0F, 0.0F, 13),
                            40F,
                        ),
                        6F,
                    ),
                    p1.o0_2.d(4293586160L),
                    i0.e_2.a(3),
                ),
                composer,
                0,
            )
            // SheetHeader receives the card data's two header values and onAction, and is the last
            // child of the header node.
            SheetHeader(cardData.headerPrimary, cardData.headerSecondary, onAction, null, composer, 0)
            // Closes the header node so the grid emitted next becomes its sibling inside the outer
            // node.
            composer.endNode()

            // Asset grid
            val columns = GridCells.Fixed(3)
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            composer.startReplaceGroup(1420265507)
            var rememberedCheck = composer.rememberedValue()
            // The lambda is built once, while the slot is still Empty, and reads
            // canScrollBackwardState.value on every call. The same instance therefore keeps
            // reporting the current state without being recreated.
            if (rememberedCheck === Composer.Empty) {
                rememberedCheck = { canScrollBackwardState.value }
                composer.updateRememberedValue(rememberedCheck)
            }
            @Suppress("UNCHECKED_CAST")
            val canScrollBackward = rememberedCheck as () -> Boolean
            composer.endReplaceGroup()
            // The nested scroll connection receives both the view model and that stable check.
            val gridModifier = androidx.compose.ui.input.nestedscroll.a_2.a(
                fillMaxSize,
                SheetNestedScrollConnection(viewModel, canScrollBackward),
                null,
            )
            val spacing = 2F
            val verticalSpacing = c0.k_2.g(spacing)
            val horizontalSpacing = c0.k_2.g(spacing)
            val contentPadding = androidx.compose.foundation.layout.c_2.c(120F)
            composer.startReplaceGroup(1420274721)
            // Uses or rather than || so every changed and changedInstance call runs on each
            // composition. Each call compares against and stores its own slot value, so skipping
            // one would misalign the slots read after it.
            val invalid = composer.changed(onClick) or
                composer.changedInstance(gridItems) or
                composer.changedInstance(items) or
                composer.changed(onSelect) or
                composer.changed(onRemove) or
                composer.changed(onDismiss)
            var gridContent = composer.rememberedValue()
            // The grid content is rebuilt only when one of those six inputs changed or nothing is
            // remembered yet. Otherwise the earlier AssetGridContent instance is reused.
            if (invalid || gridContent === Composer.Empty) {
                gridContent = AssetGridContent(gridItems, onClick, items, onSelect, onRemove, onDismiss, 0)
                composer.updateRememberedValue(gridContent)
            }
            val content = gridContent as Function1<*, *>
            composer.endReplaceGroup()
            android.support.v4.media.session.a_2.e(
                columns,
                gridModifier,
                gridState,
                contentPadding,
                false,
                verticalSpacing,
                horizontalSpacing,
                null,
                false,
                content,
                composer,
                1772544,
                400,
            )
            // Closes the outer node opened first, ending the card.
            composer.endNode()
        }
    }
}
