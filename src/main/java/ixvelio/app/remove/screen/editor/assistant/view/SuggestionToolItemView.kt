/*
 * A card showing one suggested tool group as a title and subtitle, with a gradient border and
 * white background when selected. Its owner sets toolGroup, itemSelected and clickListener, then
 * calls refresh, which writes the text, click listener, selection look and title colour to the
 * child views. Setting the fields alone changes nothing on screen until refresh runs.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.assistant.SuggestionItem as ToolGroup
import ixvelio.app.remove.R
import app.video.DimensionUtils
import databinding.AssistantSuggestionToolItemViewBinding

class SuggestionToolItemView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs) {

    private val binding: AssistantSuggestionToolItemViewBinding
    private val gradientColors: IntArray

    private val unselectedBackgroundColor: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.assistant_suggestion_tool_item_view, this)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val des = ViewBindings.findChildViewById<View>(this, R.id.des) as TextView? ?: throw missingView(R.id.des)
        val gradientBorder = ViewBindings.findChildViewById<View>(this, R.id.gradient_border) as GradientBorderView?
            ?: throw missingView(R.id.gradient_border)
        // The icon is only checked for presence; the binding does not take it.
        ViewBindings.findChildViewById<View>(this, R.id.icon) as ImageView? ?: throw missingView(R.id.icon)
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.title) as TextView? ?: throw missingView(R.id.title)

        binding = AssistantSuggestionToolItemViewBinding(this, des, gradientBorder, titleView)
        gradientColors = intArrayOf(
            android.graphics.Color.parseColor("#13A2D1"),
            android.graphics.Color.parseColor("#377AFB"),
            android.graphics.Color.parseColor("#AF0FC9"),
        )
        // A nearly transparent black, used as the card colour whenever the item is not selected.
        unselectedBackgroundColor = android.graphics.Color.parseColor("#08000000")

        setCardBackgroundColor(unselectedBackgroundColor)
        cardElevation = 0f
        // The border gets the same 6 dp radius so its stroke lines up with the card's rounded
        // corners.
        radius = DimensionUtils.dpToPx(6f).toFloat()
        gradientBorder.cornerRadius = radius
    }

    var itemSelected: Boolean = false

    var clickListener: OnClickListener? = null

    /**
     * Must be set before refresh or the title and subtitle getters run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolGroup: ToolGroup

    /**
     * With one tool, the title is that tool's short label with line breaks turned into spaces, and
     * the group text moves to the subtitle. With several tools, the group text is the title.
     */
    private val title: String
        get() = if (toolGroup.tools.size == 1) {
            resources.getString(toolGroup.tools.last().localTool.shortLabelRes).replace("\n", " ")
        } else {
            toolGroup.text
        }

    private val subTitle: String
        get() = if (toolGroup.tools.size == 1) {
            toolGroup.text
        } else {
            // Labels joined with arrows, so tools labelled Erase and Enhance give "Erase ->
            // Enhance"; line breaks inside labels are kept here.
            toolGroup.tools.joinToString(" -> ") { resources.getString(it.localTool.shortLabelRes) }
        }

    fun refresh() {
        (binding.title as TextView).text = title
        (binding.subtitle as TextView).text = subTitle
        // A null clickListener clears any listener an earlier refresh set on this card.
        setOnClickListener(clickListener)
        val gradientBorder: View = binding.gradientBorder as GradientBorderView
        if (itemSelected) {
            gradientBorder.visibility = VISIBLE
            setCardBackgroundColor(android.graphics.Color.WHITE)
        } else {
            gradientBorder.visibility = GONE
            setCardBackgroundColor(unselectedBackgroundColor)
        }

        val titleView = binding.title as TextView
        // The width is measured after the new title text is set, so the gradient spans the current
        // text.
        if (toolGroup.tools.size > 1) {
            val width = titleView.paint.measureText(titleView.text.toString())
            val textSize = titleView.textSize
            val textShader: Shader = LinearGradient(
                0f,
                0f,
                width,
                textSize,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
            titleView.paint.shader = textShader
            titleView.invalidate()
        } else {
            // Clearing the shader is needed because a reused view may still carry the gradient
            // from an earlier multi-tool group.
            titleView.paint.shader = null
            titleView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }
}
