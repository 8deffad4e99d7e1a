/*
 * Stacks an image view under an overlay container of movable graphic items, and keeps the host
 * listener told which graphics exist and when selection is cleared. Graphics enter through
 * addGraphic, which clears selection, registers this view as their GraphicListener and may offset
 * them. Adds and removes then report the container's current graphic ids through GraphicIdsChange.
 * A graphic counts as selected while its boundaryContainer is visible. The text actions (flip,
 * remove, read) act on the first selected text item in graphicViews, and do nothing or return null
 * when there is none.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.actions.ClickDispatcher
import graphic.GraphicItem
import graphic.GraphicListener
import graphic.TextGraphicItem
import kotlin.random.Random
import timber.log.Timber
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle

class EditorGraphicView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, defaultValue), GraphicListener {
    lateinit var imageView: AppCompatImageView
    lateinit var graphicContainer: FrameLayout

    private val tag = 269
    /**
     * Holds the graphics added through addGraphic. The selection lookups read this set, while id
     * reporting and deselectAll read the container's children, so graphics must be added and
     * removed through this view to keep the two in step.
     */
    private val graphicViews = mutableSetOf<View>()
    var listener: GraphicEditListener? = null

    companion object {
        const val defaultValue = 0
    }

    init {
        imageView = AppCompatImageView(context).apply {
            adjustViewBounds = true
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }.also(::addView)

        // Added after imageView, so graphics are drawn on top of the picture.
        graphicContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }.also(::addView)

        setOnClickListener(ClickDispatcher(this, 23))
    }

    private fun getAllGraphicId() = graphicContainer.children.asIterable()
        .filterIsInstance<GraphicItem>()
        .map { it.id }

    private fun getSelectedTextGraphicView() =
        graphicViews.filterIsInstance<TextGraphicItem>().firstOrNull { it.boundaryContainer.isVisible }

    fun addGraphic(graphic: GraphicItem) {
        deselectAll()
        graphic.setListener(this)
        try {
            // Shift the new graphic randomly when other graphics are already present
            for (child in graphicContainer.children) {
                if (child is GraphicItem) {
                    // Offsets fall in -100..99 pixels on each axis because nextInt's upper bound
                    // is exclusive. The loop stops at the first existing graphic, so the first
                    // graphic added keeps no offset.
                    graphic.translationX = Random.nextInt(-100, 100).toFloat()
                    graphic.translationY = Random.nextInt(-100, 100).toFloat()
                    break
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        graphicContainer.addView(graphic)
        graphicViews.add(graphic)
        // Ids are read after the add, so the list includes the new graphic.
        listener?.onChange(GraphicIdsChange(getAllGraphicId()))
    }

    fun flipSelectedText() {
        val textGraphicView = getSelectedTextGraphicView() ?: return
        // isFlipped mirrors scaleX, so repeated calls toggle the mirror between 1 and -1.
        if (textGraphicView.isFlipped) {
            textGraphicView.scaleX = 1f
            textGraphicView.isFlipped = false
        } else {
            textGraphicView.scaleX = -1f
            textGraphicView.isFlipped = true
        }
    }

    fun deselectAll() {
        val childCount = graphicContainer.childCount
        for (index in 0 until childCount) {
            val view = graphicContainer.getChildAt(index)
            if (view is GraphicItem) {
                // Hiding the boundary is what unselects a graphic, since the selection lookup
                // tests its visibility.
                view.boundaryContainer.isGone = true
            }
        }

        listener?.onDeselectAll()
    }

    fun removeGraphic(graphic: GraphicItem) {
        graphicViews.remove(graphic)
        graphicContainer.removeView(graphic)
        listener?.onChange(GraphicIdsChange(getAllGraphicId()))
    }

    fun removeSelectedText() {
        val selectedText = getSelectedTextGraphicView() ?: return
        graphicViews.remove(selectedText)
        graphicContainer.removeView(selectedText)
        listener?.onChange(GraphicIdsChange(getAllGraphicId()))
    }

    /**
     * Returns null both when no text is selected and when the selected text has no style.
     */
    fun getSelectedText(): Pair<String, EditorTextStyle>? {
        val selectedText = getSelectedTextGraphicView() ?: return null
        val editorTextStyle = selectedText.editorTextStyle ?: return null
        val text = selectedText.text
        val message = "EditText: getSelectedText: $text-$editorTextStyle -${graphicViews.size}"
        // Timber.tag applies only to the next log call, so it must come right before Timber.d.
        Timber.tag("LogService")
        Timber.d(message)
        return Pair(selectedText.text, editorTextStyle)
    }

    fun setImageURI(uri: Uri) {
        imageView.setImageURI(uri)
    }
}
