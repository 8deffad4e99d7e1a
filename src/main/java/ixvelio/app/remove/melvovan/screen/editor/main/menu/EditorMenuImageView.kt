/*
 * Builds the edit panel for an image layer and sends its button taps and color picks to callbacks
 * that the host sets. setItem is the single entry point for data. It stores the item, loads the
 * preview and title, and picks which of three sub-layouts is shown based on the lock and sample
 * flags. Every click handler reads the lateinit item, so setItem must run before any button can be
 * tapped. Color events come from the list's controller and pass through a local lambda to
 * colorCallback, paired with the same item.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import coil.load
import databinding.EditorMenuImageBinding
import editormenu.EditorMenuItem
import editormenu.EditorMenuView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import app.editor.EditorProviderFactory
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import viewext.onSingleClick

class EditorMenuImageView(context: Context, attrs: AttributeSet?) : EditorMenuView(context, attrs) {
    /**
     * The binding is inflated with this view as the parent, so the property getters below return
     * views inside this panel.
     */
    val binding = EditorMenuImageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is assigned only in setItem. The click handlers, the color lambda and menuItem all read
     * it, and reading it before the first setItem throws.
     */
    private lateinit var item: EditorMenuImageItem

    /**
     * Lazy, but init touches it when it sets up rvColor, so it is created during construction.
     */
    private val colorEpoxyController by lazy {
        EditorProviderFactory(11).invoke() as ColorEpoxyController
    }

    /**
     * Nullable: while no callback is set, the ?.invoke calls in the handlers drop the tap.
     */
    private var callback: ((EditorMenuImageItem, EditorTypeView.Event.Editor) -> Unit)? = null
    private var colorCallback: ((EditorMenuImageItem, EditorColorPickerEpoxyView.Event.Editor) -> Unit)? = null

    override val scrollView: NestedScrollView
        get() = binding.scroller

    override val optionLockView: LayerActionItemView
        get() = binding.optionLock

    override val outlineView: LayerActionItemView
        get() = binding.btnOutline

    override val shadowView: LayerActionItemView
        get() = binding.btnShadow

    override val adjustView: LayerActionItemView
        get() = binding.optionAdjust

    override val menuItem: EditorMenuItem
        get() = item

    /**
     * Each handler sends the current item and an event. Most events carry the tapped view, while
     * Reset and Unlock are sent without it.
     */
    init {
        binding.let {
            it.btnShadow.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.ToggleShadow(it))
            }

            it.btnOutline.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.ToggleOutline(it))
            }

            it.btnAutoLight.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.ToggleAutoLight(it))
            }

            it.optionLock.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.ToggleLock(it))
            }

            it.optionAdjust.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Adjust(it))
            }

            it.optionTransform.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Transform(it))
            }

            it.optionDuplicate.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Duplicate(it))
            }

            it.btnReplace.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Replace(it))
            }
            // The sample layout has its own Replace button that sends the same event as
            // btnReplace, so the host cannot tell the two apart.
            it.btnSampleReplace.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Replace(it))
            }

            it.btnReset.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Reset)
            }

            it.optionDelete.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Delete(it))
            }
            // The same applies to Delete: the sample-layout button and the main button send
            // identical events.
            it.optionSampleDelete.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Delete(it))
            }

            it.llUnlock.btnUnlock.onSingleClick {
                callback?.invoke(item, EditorTypeView.Event.Editor.Unlock)
            }
        }

        binding.rvColor.let {
            it.setItemSpacingDp(8)
            it.setController(colorEpoxyController)
        }

        // The lambda reads the colorCallback field each time an event arrives, so a
        // setColorCallback made after construction still takes effect. The local name shadows the
        // field, which is why the field is reached through this@EditorMenuImageView.
        val colorCallback: (EditorColorPickerEpoxyView.Event.Editor) -> Unit =
            {
                this@EditorMenuImageView.colorCallback?.invoke(item, it)
            }
        // The controller's callbacks are set once here and are not replaced by later
        // setColorCallback calls.
        colorEpoxyController.setCallbacks(object : ColorEpoxyController.Callbacks {
            override fun onEvent(event: EditorColorPickerEpoxyView.Event.Editor) {
                colorCallback(event)
            }
        })
    }

    fun setCallback(callback: ((EditorMenuImageItem, EditorTypeView.Event.Editor) -> Unit)?) {
        this.callback = callback
    }

    fun setColorCallback(callback: ((EditorMenuImageItem, EditorColorPickerEpoxyView.Event.Editor) -> Unit)?) {
        this.colorCallback = callback
    }

    fun getCallback(): ((EditorMenuImageItem, EditorTypeView.Event.Editor) -> Unit)? {
        return callback
    }

    fun getColorCallback(): ((EditorMenuImageItem, EditorColorPickerEpoxyView.Event.Editor) -> Unit)? {
        return colorCallback
    }

    /**
     * The listener is called with the done button view that was tapped.
     */
    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.onSingleClick { listener.onClick(it) }
    }

    /**
     * item is assigned first, because the menuItem-based base-class views and all later handlers
     * depend on it.
     */
    fun setItem(item: EditorMenuImageItem) {
        this.item = item

        // The unlock layout, the sample layout and the scroller never show at the same time.
        // Locked shows only unlock, even when isSample is true. Sample and unlocked shows only the
        // sample layout. Anything else shows the scroller.
        binding.run {
            preview.load(item.uri)
            title.text = item.title

            // The color list is shown only for graphic items and is hidden otherwise.
            rvColor.isVisible = this@EditorMenuImageView.item.isGraphic

            // Setting this tells the color list which entry is selected for this item.
            colorEpoxyController.selectedItem = this@EditorMenuImageView.item.color

            // Shadow | Outline
            updateShadowView()
            // The shadow and outline views are refreshed only after item has been replaced.
            updateOutlineView()

            // Unlock Layout
            llUnlock.root.isVisible = item.isLocked

            // Sample Layout
            llSample.isVisible = item.isSample && !item.isLocked

            // Layout
            scroller.isVisible = !item.isSample && !item.isLocked

            // AutoLight
            val highlightColor = if (item.isAutoLightOn) {
                // Auto-light on gives a blue tint and the "actived" ripple background. Off gives
                // the brand color and the plain highlight ripple. Both the icon and the label use
                // the same color.
                ContextCompat.getColor(context, R.color.blue)
            } else {
                ContextCompat.getColor(context, R.color.brand)
            }
            btnAutoLight.apply {
                imageView.setColorFilter(highlightColor)
                textView.setTextColor(highlightColor)

                if (item.isAutoLightOn) {
                    setBackgroundResource(R.drawable.ripple_layer_action_view_highlight_actived)
                } else {
                    setBackgroundResource(R.drawable.ripple_layer_action_view_highlight)
                }
            }
        }
    }
}
