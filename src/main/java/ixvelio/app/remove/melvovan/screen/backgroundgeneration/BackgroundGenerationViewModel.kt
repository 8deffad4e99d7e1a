/*
 * Builds the background-generation template list for a cut-out image and fills in generated
 * backgrounds over time. createTemplates turns styles into templates that share one mask concept,
 * and updateTemplates publishes them as a single category in categories. startGeneration then
 * walks the templates on an IO coroutine and swaps each generated background in by id.
 * removeImageData must be assigned before templates are created or generated, and aspectRatio sets
 * the canvas size both steps use.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.net.Uri
import android.util.Size
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.auth.ApiService as AuthApiService
import app.config2.ApiClient
import app.config2.ApiService
import app.dispatch.ImageHelpers
import app.layer.ComponentFactory
import app.util3.Converter
import app.watermark2.unboxBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationStyle
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class BackgroundGenerationViewModel(
    val apiClient: ApiClient,
    apiService: ApiService,
    context: Context,
    authApiService: AuthApiService
) : BackgroundGenerationProcessor(apiClient, apiService, context, authApiService) {

    /**
     * Must be set before createTemplates or startGeneration run, since it feeds the mask concept
     * and the maskUri sent with each request.
     */
    lateinit var removeImageData: RemovedImageData
    /**
     * Only one generation run lives at a time, because startGeneration cancels this one before
     * launching the next.
     */
    private var generationJob: Job? = null

    /**
     * Holds at most one category, and updateTemplates replaces it whole.
     */
    private val _categories = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())
    val categories: StateFlow<List<MelvoVanHomeTemplateCategory>> = _categories.asStateFlow()
    /**
     * Canvas size for new templates, which stays 1000 by 1000 until changed.
     */
    var aspectRatio = AspectRatio(1000, 1000)

    @Suppress("UNCHECKED_CAST")
    val styleList: List<BackgroundGenerationStyle> by lazy { ComponentFactory(11)() as List<BackgroundGenerationStyle> }

    companion object {
        /**
         * The concept bitmap is built once and shared by every template. Each thumbnail is loaded
         * to size the background so it covers the canvas. If loading gives null, the background
         * takes the canvas size itself.
         */
        suspend fun BackgroundGenerationViewModel.createTemplates(list: List<BackgroundGenerationStyle>): List<Template> {
            val bitmap = ImageHelpers.createMaskConcept(removeImageData, aspectRatio)
            return list.map { style ->
                val image: Uri? = style.thumbnailUrl?.toUri()
                val bitmap2 = apiClient.loadBitmap(image)
                val sizeFitOutside = if (bitmap2 != null) {
                    val ratio =
                        bitmap2.width.toFloat() / bitmap2.height.toFloat()
                    Converter.fitOutside(
                        ratio,
                        aspectRatio.width,
                        aspectRatio.height
                    )
                } else {
                    Size(aspectRatio.width, aspectRatio.height)
                }
                // The id is the style id with every character outside letters, digits and
                // underscore removed, so "neon-city 2" becomes "neoncity2".
                val replace = "[^A-Za-z0-9_]".toRegex().replace(style.styleId, "")
                Template(
                    replace,
                    title = style.styleId,
                    requiredPro = style.premium.unboxBoolean(),
                    aspectRatio = aspectRatio,
                    background = Background(
                        image = Image(
                            style.thumbnailUrl,
                            width = sizeFitOutside.width.toFloat(), height = sizeFitOutside.height.toFloat()
                        ), generationStyleId = style.styleId
                    ),
                    concepts = listOf(bitmap)
                )
            }
        }

        /**
         * Publishes list as one new category whose id is the current time. A null or empty list
         * leaves categories as they were and emits NO_TEMPLATES instead.
         */
        fun BackgroundGenerationViewModel.updateTemplates(list: List<Template>?) {
            if (!list.isNullOrEmpty()) {
                _categories.update {
                    listOf(MelvoVanHomeTemplateCategory(id = System.currentTimeMillis().toString(), items = list))
                }
            } else {
                emitError(ErrorCodes.NO_TEMPLATES)
            }
        }
    }

    fun startGeneration(list: List<Template>) {
        generationJob?.cancel()
        generationJob = viewModelScope.launch(Dispatchers.IO) {
            // Templates are handled one after another, and a template without a replaceable
            // concept that has an image is skipped.
            list.forEach { template ->
                template.nonNullConcepts.firstOrNull { it.isReplaceable.unboxBoolean() }
                    ?.let { concept ->
                        concept.image?.let { image ->
                            val background: Image? = generateBackground(
                                template.background?.generationStyleId ?: "",
                                template.aspectRatio,
                                image.path?.toUri(),
                                image.width.toInt(),
                                image.height.toInt(),
                                removeImageData.maskUri
                            )
                            // The copy gets a fresh id (the old id plus the time) so it differs
                            // from the original, and it is swapped into the current list by the
                            // old id. If the template is no longer in the list, the list stays
                            // unchanged.
                            if (background != null) {
                                val template2 = template.copy(
                                    id = template.id + System.currentTimeMillis(),
                                    background = template.background?.copy(image = background)
                                )
                                updateTemplates(getCurrentTemplates()
                                    ?.map { if (it.id == template.id) template2 else it } ?: emptyList())
                            } else {
                                // A null background ends the whole run, so later templates in list
                                // get no background.
                                return@launch
                            }
                        }
                    }
            }
        }
    }

    /** Templates for as many styles as are shown (the first 4 at least), at the current ratio. */
    suspend fun getTemplates(): List<Template> =
        createTemplates(styleList.take(maxOf(4, getCurrentTemplates().orEmpty().size)))

    /** Shows [list] and generates its backgrounds. */
    fun loadTemplate(list: List<Template>) {
        updateTemplates(list)
        startGeneration(list)
    }

    /** Starts over with [list] (e.g. at a new ratio): shown without backgrounds, then generated. */
    fun setEmptyUiState(list: List<Template>) {
        clearUiState()
        loadTemplate(list)
    }

    /**
     * Items of the first category, or null before any list is published.
     */
    fun getCurrentTemplates() = _categories.value.firstOrNull()?.items
}
