package app.minebex.listener

import app.binding.JsonUtils
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import presets.collageAdjusts

/*
 * The collage view model's coroutine bodies, by the names its calls give them.
 */

/** The filter menus' LUT filters, from the editor's bundled filter tabs (none when there are none). */
fun LutItemsLoader(viewModel: MineBexViewModel): suspend CoroutineScope.() -> Unit = {
    val items = JsonUtils.loadFilterTabs().filterNotNull().flatMap { it.items }
    if (items.isNotEmpty()) viewModel.setLutItems(items)
}

/** The server's templates for as many photos as were picked; the first becomes the collage's. */
fun TemplateLoader(viewModel: MineBexViewModel): suspend CoroutineScope.() -> Unit = {
    filterTemplatesLambda(viewModel)
}

/** The server's gradient backgrounds for the background menu. */
fun StatusObserver(viewModel: MineBexViewModel): suspend CoroutineScope.() -> Unit = {
    filterGradientsLambda(viewModel)
}

/** The main menu's adjustments, each at its default. */
fun ThumbnailSource(): suspend FlowCollector<List<AdjustMenuItem>>.() -> Unit = {
    emit(collageAdjusts())
}
