/*
 * Shows the editing menu for one background layer. setItem stores the item and fills in the
 * preview, title, colour row and lock state. Every click then reports back through callbacks that
 * receive that stored item. The action buttons share one callback and pass the clicked view's id
 * so the receiver can tell them apart, while colour picks and background generation each have
 * their own callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.settings.EditorMenuBackgroundBinding
import editormenu.AdjustItemModel
import editormenu.EditorMenuItem
import editormenu.EditorMenuView2
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import app.editor.EditorProviderFactory
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import thumbnail.bindBackground
import extensions.onClick

class EditorMenuBackgroundView(
    context: Context,
    attrs: AttributeSet?,
) : EditorMenuView2(context, attrs) {

    /**
     * Inflated with this view as the parent, and set before the init block runs, which reads it.
     */
    val binding: EditorMenuBackgroundBinding =
        EditorMenuBackgroundBinding.inflate(LayoutInflater.from(context), this)

    override val scrollView: NestedScrollView
        get() = binding.scroller

    override val optionLockView: LayerActionItemView
        get() = binding.optionLock

    /**
     * Only setItem assigns this, and every click handler reads it, so setItem must run before the
     * first click or the lateinit access throws.
     */
    private lateinit var item: EditorMenuBackgroundItem

    override val menuItem: EditorMenuItem
        get() = item

    /**
     * Shared by the replace, transform, lock, delete and unlock buttons, where the Int is the
     * clicked view's id.
     */
    var callback: ((EditorMenuBackgroundItem, Int) -> Unit)? = null

    var generateBackgroundCallback: ((EditorMenuBackgroundItem) -> Unit)? = null

    /**
     * Created on first access, which happens in the init block, and the factory result is cast to
     * the colour controller type.
     */
    private val colorEpoxyController by lazy { EditorProviderFactory(10).invoke() as ColorEpoxyController }

    init {
        binding.run {
            btnReplace.onClick {
                callback?.invoke(item, it.id)
            }
            optionTransform.onClick {
                callback?.invoke(item, it.id)
            }
            optionLock.onClick {
                callback?.invoke(item, it.id)
            }
            optionDelete.onClick {
                callback?.invoke(item, it.id)
            }
            llUnlock.btnUnlock.onClick {
                callback?.invoke(item, it.id)
            }
            generateBackground.onClick {
                generateBackgroundCallback?.invoke(item)
            }
            rvColor.run {
                setItemSpacingDp(8)
                setController(colorEpoxyController)
            }
            // The callback ignores whatever the colour row reports and forwards only the current
            // item, so the picked colour must be read through selectedColor.
            colorEpoxyController.setCallbacks(AdjustItemModel({
                replaceColorCallback?.invoke(item)
            }, this@EditorMenuBackgroundView))
        }
    }

    /**
     * This is declared after init, but the init lambda reads it only when invoked, so whatever a
     * caller assigns later is used.
     */
    var replaceColorCallback: ((EditorMenuBackgroundItem) -> Unit)? =
        null

    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.onClick { listener.onClick(it) }
    }

    /**
     * true shows the regenerate icon and the generating label, while false hides the icon and
     * restores the regenerate label.
     */
    fun setGeneratingBackground(value: Boolean) {
        binding.run {
            icRegenerateBg.isVisible = value
            generateBackground.setText(
                if (value) context.getString(R.string.background_generating)
                else context.getString(R.string.regenerate_background)
            )
        }
    }

    fun setItem(menuItem: EditorMenuBackgroundItem) {
        this.item = menuItem

        binding.preview.bindBackground(menuItem.color, menuItem.uri)
        binding.title.text = menuItem.title
        // The generate button appears only when there is a non-blank style id; for example, null
        // or "  " hides it.
        binding.generateBackground.isVisible = !menuItem.generationStyleId.isNullOrBlank()

        // Marks the item's colour as selected in the colour row, and for an image background that
        // colour may be null.
        colorEpoxyController.setSelectedItem(menuItem.color)

        updateLockOption()
        updateMenuViews()
        // A locked item shows only the unlock panel, while an unlocked item shows the scrollable
        // options instead.
        binding.llUnlock.root.isVisible = item.isLocked
        binding.scroller.isVisible = !this.item.isLocked
    }

    /** The colour picked in the colour row ("#RRGGBB"), if any. */
    val selectedColor: String?
        get() = colorEpoxyController.selectedItem
}
