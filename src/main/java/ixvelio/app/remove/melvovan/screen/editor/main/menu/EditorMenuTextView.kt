/*
 * Shows the action menu for one text layer. The constructor inflates the layout, collects its
 * views into binding, and routes every option click to callback together with the current item and
 * the clicked view's id. A color list, driven by a lazily built controller, reports picks through
 * colorCallback. setItem must be called before any click is handled, because the handlers read the
 * lateinit item. setItem also refreshes the title, the font preview, the selected color and the
 * locked or unlocked layout.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import colors.toColorSelection
import com.airbnb.epoxy.EpoxyRecyclerView
import editormenu.ColorCallbacks
import editormenu.EditorMenuItem
import editormenu.EditorMenuView2
import menubinding.BaseViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import app.editor.EditorProviderFactory
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import submenu.SubmenuAdjustBinding
import textstyle.EditorGradientHelper
import viewext.setOnClick

class EditorMenuTextView(context: Context, attrs: AttributeSet?) :
    EditorMenuView2(context, attrs) {
    /**
     * Built on first access, which happens in init when the recycler receives its controller; the
     * cast throws ClassCastException if the factory returns another type.
     */
    private val colorEpoxyController by lazy {
        EditorProviderFactory(13).invoke() as ColorEpoxyController
    }
    val binding: BaseViewModel
    /**
     * Set only by setItem; reading it earlier throws, and both menuItem and every click handler
     * read it.
     */
    private lateinit var item: EditorMenuTextItem
    override val adjustView: LayerActionItemView
        get() = binding.optionAdjust
    override val outlineView: LayerActionItemView
        get() = binding.btnOutline
    override val shadowView: LayerActionItemView
        get() = binding.btnShadow
    override val optionLockView: LayerActionItemView
        get() = binding.optionLock
    override val menuItem: EditorMenuItem
        get() = item
    override val scrollView: NestedScrollView
        get() = binding.scroller
    /**
     * Receives the current item and the id of the clicked view, so a listener tells the actions
     * apart only by view id.
     */
    var callback: ((EditorMenuTextItem, Int) -> Unit)? = null
    /**
     * Receives the current item and the value the color list reports for the picked color.
     */
    var colorCallback: ((EditorMenuTextItem, Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_menu_text, this)

        // Looks up a view of the inflated layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val btnDone = requireView<TextView>(R.id.btn_done)
        val btnOutline = requireView<LayerActionItemView>(R.id.btn_outline)
        val btnReset = requireView<ImageView>(R.id.btn_reset)
        val btnShadow = requireView<LayerActionItemView>(R.id.btn_shadow)
        // Looked up only so that a missing view stops construction with the exception above; the
        // result is not kept.
        requireView<LinearLayout>(R.id.ll_action_1)
        // The unlock panel gets its own binding; its unlockButton is wired below.
        val unlock = SubmenuAdjustBinding.bind(requireView<View>(R.id.ll_unlock))
        val optionAdjust = requireView<LayerActionItemView>(R.id.option_adjust)
        val optionAlignment = requireView<LayerActionItemView>(R.id.option_alignment)
        val optionDelete = requireView<LayerActionItemView>(R.id.option_delete)
        val optionDuplicate = requireView<LayerActionItemView>(R.id.option_duplicate)
        val optionEditText = requireView<LayerActionItemView>(R.id.option_edit_text)
        val optionLock = requireView<LayerActionItemView>(R.id.option_lock)
        val optionStyle = requireView<LayerActionItemView>(R.id.option_style)
        val optionTransform = requireView<LayerActionItemView>(R.id.option_transform)
        val preview = requireView<TextView>(R.id.preview)
        val rvColor = requireView<EpoxyRecyclerView>(R.id.rv_color)
        val scroller = requireView<NestedScrollView>(R.id.scroller)
        val title = requireView<TextView>(R.id.title)
        requireView<ConstraintLayout>(R.id.view_top)
        // Arguments are positional and many share the type LayerActionItemView, so their order
        // must match the BaseViewModel constructor exactly or views get swapped without a compile
        // error.
        binding = BaseViewModel(
            this,
            btnDone,
            btnOutline,
            btnReset,
            btnShadow,
            unlock,
            optionAdjust,
            optionAlignment,
            optionDelete,
            optionDuplicate,
            optionEditText,
            optionLock,
            optionStyle,
            optionTransform,
            preview,
            rvColor,
            scroller,
            title
        )
        // All handlers have the same shape, so each action is identified only by the clicked
        // view's id.
        optionEditText.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionStyle.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionAlignment.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionTransform.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionDuplicate.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionDelete.setOnClick {
            callback?.invoke(item, it.id)
        }
        btnShadow.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionAdjust.setOnClick {
            callback?.invoke(item, it.id)
        }
        btnOutline.setOnClick {
            callback?.invoke(item, it.id)
        }
        optionLock.setOnClick {
            callback?.invoke(item, it.id)
        }
        btnReset.setOnClick {
            callback?.invoke(item, it.id)
        }
        // This button sits in the panel that setItem shows only while the layer is locked.
        unlock.unlockButton.setOnClick {
            callback?.invoke(item, it.id)
        }
        rvColor.setItemSpacingDp(8)
        // Attaching the controller here is what first creates the lazy colorEpoxyController.
        rvColor.setController(colorEpoxyController)
        // The lambda reads item when a color is picked, not when it is registered, so it always
        // reports the item set last; this view itself is the second argument.
        colorEpoxyController.setCallbacks(
            ColorCallbacks(
                {
                    colorCallback?.invoke(item, it)
                },
                this
            )
        )
    }

    /**
     * The given listener is called with the clicked done button.
     */
    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.setOnClick {
            listener.onClick(it)
        }
    }

    /**
     * item is stored first, so menuItem already returns the new layer when the refresh methods
     * below run and later clicks report it.
     */
    fun setItem(item: EditorMenuTextItem) {
        this.item = item
        binding.tvTitle.text = item.title
        EditorGradientHelper.applyFont(
            binding.preview,
            item.textItem.font,
            item.textItem.textStyle
        )
        // White text gets a light grey preview so it stays visible
        val _color = if (item.textItem.textColor != -1) {
            item.textItem.textColor
        } else {
            -3355444
        }
        binding.preview.setTextColor(_color)
        // Selection uses the real text color, not the grey preview value, so a text whose color is
        // -1 still selects that color in the list.
        colorEpoxyController.setSelectedItem(toColorSelection(item.textItem.textColor))
        refreshOptionViews()
        refreshMenuState()
        // The unlock panel and the scroller are toggled opposite each other, so a locked layer
        // shows only the unlock panel.
        binding.unlock.root.isVisible = item.isLocked
        binding.scroller.isVisible = !item.isLocked
    }

}
