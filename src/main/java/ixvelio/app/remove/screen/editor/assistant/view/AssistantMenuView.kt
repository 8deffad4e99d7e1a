/*
 * Hosts the assistant's list of suggested tool groups, with a loading state and an empty state.
 * Init inflates the layout, looks up each required child and throws NullPointerException naming
 * any missing ID. It then builds the binding and wires a SuggestionToolEpoxyController into the
 * recycler view, using a two-row horizontal grid and item spacing. The controller's callbacks hold
 * this view as SubmenuActions, so a tap in the list reaches whichever AssistantCallbacks was last
 * passed to setCallbacks. setLoading and setEmptyVisible only flip visibility; list content and
 * selection go through the controller.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.viewbinding.ViewBindings
import android.view.View
import databinding.AddTextMenuBinding
import app.assistant.SuggestionItem as ToolGroup
import ixvelio.app.remove.R
import app.video.DimensionUtils

class AssistantMenuView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: AddTextMenuBinding
    val controller: SuggestionToolEpoxyController
    /**
     * Read by SuggestionToolEpoxyController.onToolItemClick through SubmenuActions; while null,
     * taps on tool groups do nothing.
     */
    var menuCallbacks: AssistantCallbacks? = null
        private set
    /**
     * Spins the loading icon about its own centre, one full turn per 1000 ms, repeating until
     * setLoading(false) clears it; it is created on first use.
     */
    private val loadingAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
        }
    }

    /**
     * Span count 2 with horizontal orientation gives two rows that scroll sideways.
     */
    val layoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

    init {
        LayoutInflater.from(context).inflate(R.layout.assistant_menu_view, this)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup casts to the expected widget type and throws through missingView when the ID
        // is absent from the inflated layout.
        val emptyLayout = ViewBindings.findChildViewById<View>(this, R.id.empty_layout) as LinearLayout?
            ?: throw missingView(R.id.empty_layout)
        // The empty text is only checked for presence; the binding does not take it.
        ViewBindings.findChildViewById<View>(this, R.id.empty_text) as TextView? ?: throw missingView(R.id.empty_text)
        val loadingIcon = ViewBindings.findChildViewById<View>(this, R.id.loading_icon) as ImageView?
            ?: throw missingView(R.id.loading_icon)
        val loadingLayout = ViewBindings.findChildViewById<View>(this, R.id.loading_layout) as LinearLayout?
            ?: throw missingView(R.id.loading_layout)
        val loadingText = ViewBindings.findChildViewById<View>(this, R.id.loading_text) as TextView?
            ?: throw missingView(R.id.loading_text)
        val loadingTitle = ViewBindings.findChildViewById<View>(this, R.id.loading_title) as TextView?
            ?: throw missingView(R.id.loading_title)
        val recyclerView = ViewBindings.findChildViewById<View>(this, R.id.recycler_view) as EpoxyRecyclerView?
            ?: throw missingView(R.id.recycler_view)

        binding = AddTextMenuBinding(
            this,
            emptyLayout,
            loadingIcon,
            loadingLayout,
            loadingText,
            loadingTitle,
            recyclerView,
        )
        controller = SuggestionToolEpoxyController()
        // SubmenuActions wraps this view, and onToolItemClick casts the controller's callbacks
        // back to SubmenuActions to read menuCallbacks.
        controller.callbacks = SubmenuActions(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setController(controller)
        // Spacing of 4 dp, converted to pixels for the current density, is handed to
        // AdjustCallbacks.
        val itemSpacingPx = DimensionUtils.dpToPx(4f)
        recyclerView.addItemDecoration(AdjustCallbacks(itemSpacingPx))
        // The gradient runs from x 0 to the measured width of the title text, so the three colours
        // span exactly that text. It is set once here, so a later change of the title keeps this
        // width.
        val width = loadingTitle.paint.measureText(loadingTitle.text.toString())
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            width,
            loadingTitle.textSize,
            intArrayOf(
                Color.parseColor("#13A2D1"),
                Color.parseColor("#377AFB"),
                Color.parseColor("#AF0FC9"),
            ),
            null,
            Shader.TileMode.CLAMP
        )
        loadingTitle.paint.shader = textShader
        loadingTitle.invalidate()
    }

    fun setCallbacks(callbacks: AssistantCallbacks) {
        menuCallbacks = callbacks
    }

    /**
     * buildModels compares each group with this value using ==, and the equal one is drawn as
     * selected.
     */
    fun setSelectedToolGroup(toolGroup: ToolGroup?) {
        controller.selectedItem = toolGroup
    }

    /** The notice that no tool group suits the picture, over the list's place. */
    fun setEmptyVisible(isEmpty: Boolean) {
        binding.emptyLayout.visibility = if (isEmpty) VISIBLE else GONE
    }

    /**
     * Swaps the loading layout and the list, and starts or clears the spin together with them. It
     * leaves the empty layout as it is, and it is separate from the controller's isLoading
     * placeholders.
     */
    fun setLoading(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                (loadingLayout as LinearLayout).visibility = VISIBLE
                (recyclerView as EpoxyRecyclerView).visibility = GONE
                (loadingIcon as ImageView).startAnimation(loadingAnimation)
            } else {
                (loadingLayout as LinearLayout).visibility = GONE
                (recyclerView as EpoxyRecyclerView).visibility = VISIBLE
                (loadingIcon as ImageView).clearAnimation()
            }
        }
    }
}
