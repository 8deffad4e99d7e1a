/*
 * Builds editor menu items for text, image, background, stock-photo and graphic layers from
 * template data and editor inputs. Each item pairs its content with a LayerTransformInfo sized
 * against the canvas AspectRatio. createConceptItem chooses between image and text from a Concept
 * and hands the image case to createImageItem. The other builders take a layer index from the
 * caller. Image URIs prefer path over originPath, and optional flags default to false through
 * orFalse.
 */
package app.layer

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.TextView
import mapping.toAdjustItems
import mapping.toLayerOutline
import mapping.toLayerShadow
import menu.EditorMenuItem
import java.io.File
import kotlin.math.max
import kotlin.math.min
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.common.toTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import transform.createLayerTransformInfo
import util.orFalse
import viewutil.bindTextItem

object MenuItemFactory {

    fun createTextItem(
        context: Context,
        textItem: TextItem,
        aspectRatio: AspectRatio,
        layerIndex: Int
    ): EditorMenuTextItem {
        // Scales the canvas width down to the device screen width. For example, a 1080-wide canvas
        // on a 1440-pixel screen gives 0.75 on both axes.
        val defaultScale = aspectRatio.width.toFloat() / Resources.getSystem().displayMetrics.widthPixels
        // The TextView is built only to apply the item's styling, so its paint can measure the
        // text.
        val tv = TextView(context).apply { includeFontPadding = false }
        bindTextItem(tv, textItem)
        // Width of the widest line of the rendered text
        val originalWidth = tv.text.split("\n").fold(0) { acc, line ->
            max(acc, tv.paint.measureText(line).toInt())
        }
        // The measured width gets 40 pixels of padding added, so a 200-pixel widest line becomes
        // an imageWidth of 240.
        return EditorMenuTextItem(
            layerIndex,
            textItem,
            LayerTransformInfo(
                scaleX = defaultScale, scaleY = defaultScale,
                imageWidth = originalWidth + 40, aspectWidth = aspectRatio.width
            )
        )
    }

    /**
     * Each call takes a fresh id from View.generateViewId. An image wins over text. The result is
     * null when the concept has neither, or when its image has neither path nor originPath.
     */
    fun createConceptItem(concept: Concept, aspectRatio: AspectRatio): EditorMenuItem? {
        val layerIndex = View.generateViewId()
        // A concept that has both an image and text is built as an image item, and its text is
        // ignored.
        return if (concept.image != null) {
            createImageItem(concept, aspectRatio, layerIndex)
        } else {
            // Text layers take their width from the text's stored width rather than measuring it,
            // and they copy rotation, scale and center from the concept's position.
            concept.text?.let { text ->
                EditorMenuTextItem(
                    layerIndex,
                    textItem = text.toTextItem(),
                    transformInfo = LayerTransformInfo(
                        concept.position.rotation360, concept.position.sclX,
                        concept.position.sclY, concept.position.center.x,
                        concept.position.center.y,
                        text.width.toInt(), aspectRatio.width
                    ),
                    isLocked = concept.isLocked.orFalse(),
                    shadow = concept.toLayerShadow(),
                    outline = concept.toLayerOutline(),
                    adjusts = concept.toAdjustItems()
                )
            }
        }
    }

    fun createBackgroundItem(
        background: Background,
        aspectRatio: AspectRatio,
        layerIndex: Int,
        fallbackLabel: String
    ): EditorMenuBackgroundItem {
        // A placed transform needs both an image and a position; if either is missing, the
        // background gets a default LayerTransformInfo.
        val transformInfo = if (background.position != null && background.image != null) {
            createLayerTransformInfo(background.image, background.position, aspectRatio)
        } else {
            LayerTransformInfo()
        }
        // The background URI is null when there is no image, or when the image has neither path
        // nor originPath. The label falls back to fallbackLabel when the background has none.
        return EditorMenuBackgroundItem(
            background.color,
            (background.image?.path ?: background.image?.originPath)?.let(Uri::parse),
            background.label ?: fallbackLabel,
            layerIndex,
            transformInfo,
            generationStyleId = background.generationStyleId
        )
    }

    fun createStockPhotoItem(
        stockPhoto: StockPhotoItem,
        aspectRatio: AspectRatio,
        layerIndex: Int
    ): EditorMenuImageItem? {
        // Returns null when the stock photo has no URL, so no item is built for it.
        val uri = stockPhoto.url?.let(Uri::parse) ?: return null
        // Caps the width at half the canvas width and scales the height to keep the aspect ratio.
        // For example, a 3000×2000 photo on a 1080-wide canvas gives 540×360, while a 400-wide
        // photo keeps 400.
        val finalWidth = min(stockPhoto.width, aspectRatio.width / 2)
        return EditorMenuImageItem(
            uri = uri,
            name = stockPhoto.name,
            id = layerIndex,
            transformInfo = LayerTransformInfo(
                imageWidth = finalWidth,
                imageHeight = (stockPhoto.height.toFloat() / stockPhoto.width * finalWidth).toInt(),
                aspectWidth = aspectRatio.width
            )
        )
    }

    fun createGraphicItem(
        graphic: ImageGraphicShape,
        aspectRatio: AspectRatio,
        layerIndex: Int
    ): EditorMenuImageItem {
        // Uses the same half-canvas cap and proportional height as stock photos.
        val finalWidth = min(graphic.width, aspectRatio.width / 2)
        return EditorMenuImageItem(
            uri = graphic.getResizePath(aspectRatio.width, aspectRatio.height).let(Uri::parse),
            name = graphic.name ?: "",
            id = layerIndex,
            transformInfo = LayerTransformInfo(
                imageWidth = finalWidth,
                imageHeight = (graphic.height.toFloat() / graphic.width * finalWidth).toInt(),
                aspectWidth = aspectRatio.width
            )
        )
    }

    fun createImageItem(
        concept: Concept,
        aspectRatio: AspectRatio,
        layerIndex: Int
    ): EditorMenuImageItem? {
        // Returns null when the concept has no image or the image has neither path nor originPath.
        val image = concept.image ?: return null
        val name = concept.label ?: ""
        // Passes conceptWidth, conceptHeight and isMasking both inside the transform and as
        // separate item arguments. isShow defaults to true, unlike the other flags, which default
        // to false. The auto-light image is a file path, so it is turned into a file URI.
        return (image.path ?: image.originPath)?.let(Uri::parse)?.let { uri ->
            concept.position.let { position ->
                EditorMenuImageItem(
                    uri,
                    name,
                    layerIndex,
                    LayerTransformInfo(
                        position.rotation360, position.sclX, position.sclY, position.center.x,
                        position.center.y, image.width.toInt(), aspectRatio.width,
                        image.height.toInt(), aspectRatio.height, concept.isMasking.orFalse(),
                        concept.isReplaceable.orFalse(), image.conceptWidth.toInt(),
                        image.conceptHeight.toInt()
                    ),
                    concept.isLocked.orFalse(),
                    concept.isShow ?: true,
                    concept.toLayerShadow(),
                    concept.toLayerOutline(),
                    concept.isReplaceable.orFalse(),
                    concept.wasReplaced.orFalse(),
                    concept.isGraphic,
                    concept.color,
                    concept.isAutoLightOn.orFalse(),
                    concept.autoLightImage?.let { Uri.fromFile(File(it)) },
                    concept.isNotRemoveBg.orFalse(),
                    image.conceptWidth.toInt(),
                    image.conceptHeight.toInt(),
                    aspectRatio,
                    concept.isMasking.orFalse(),
                    concept.toAdjustItems()
                )
            }
        }
    }
}
