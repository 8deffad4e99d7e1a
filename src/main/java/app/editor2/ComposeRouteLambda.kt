package app.editor2

import app.gallery.MediaAsset
import app.navigation.NavigatorAction
import app.util3.Converter
import u7.j0_2
import v2.AssetGrid
import w0.l_2
import w0.o_2
import z7.b_2

class ComposeRouteLambda(val source: Any?, val content: Any?, val onBack: Function<*>, val onSelect: Function<*>, val extra: Any?, val kind:Int) : Function4<Any, Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        // kind 0 builds the passport screen; any other kind draws one grid tile for a page.
        if (kind == 0) {
            val composer = p3 as o_2
            composer.R(-1051616388)
            val navigator = source as j0_2
            val we = composer.h(navigator)
            var p6L = composer.G()
            // The action is rebuilt only when the check on navigator is true or the stored value
            // equals l_2.a; otherwise the stored one is reused.
            if (we || p6L === l_2.a) {
                p6L = NavigateToDetailAction(navigator, 0)
                composer.b0(p6L)
            }
            val p7L = p6L as (MediaAsset) -> Unit
            composer.p(false)
            composer.R(-1051620792)
            val we1 = composer.h(navigator)
            var p6L1 =composer.G()
            if (we1 || p6L1 === l_2.a) {
                p6L1 = NavigatorAction(navigator, 2)
                composer.b0(p6L1)
            }
            val p8L = p6L1 as () -> Unit
            composer.p(false)
            val p5L = onSelect as Function2<Any?, Any?, Unit>

            Converter.NorviTraScreen(
                p7L,
                content as () -> Unit,
                onBack as () -> Unit,
                p8L,
                p5L,
                null,
                extra as AssetProcessingViewModel,
                composer,
                0
            )
            return Unit
        }
        val page = p2 as Int
        val composer = p3 as o_2
        val `$dirty` = p4 as Int
        var c:Int = `$dirty`
        // Bits 0x30 clear means the page flag is unknown, so it is derived here: 0x20 or 0x10,
        // then merged with $dirty.
        if ((`$dirty` and 0x30) == 0) {
            c = if (composer.d(page)) 0x20 else 0x10
            c = c or `$dirty`
        }
        // Example: $dirty 0x80 with d(page) false gives c = 0x90, so the tile is skipped when x()
        // is true.
        if ((c and 0x91) == 0x90 && composer.x()) {
            composer.L()
        } else {
            // A missing asset for the page draws nothing.
            val asset = (source as b_2).c(page) as MediaAsset? ?: return Unit
            val collection = content as List<MediaAsset>
            val contains = collection.map { 
                it.uri
            }.contains(asset.uri)
            // Duplicates are matched by uri, not id, so the same uri selected twice gives a count
            // of 2.
            val count = collection.count { 
                it.uri == asset.uri
            }
            AssetGrid.AssetTile(
                asset,
                contains,
                true,
                onBack as (MediaAsset) -> Unit,
                null,
                true,
                count,
                true,
                false,
                onSelect as (MediaAsset) -> Unit,
                extra as (MediaAsset) -> Unit,
                composer,
                113443200,
                0,
                16
            )
        }
        return Unit        
    }
}
