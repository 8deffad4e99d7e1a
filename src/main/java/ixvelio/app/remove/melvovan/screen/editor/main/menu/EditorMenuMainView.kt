/*
 * Builds the editor's main toolbar. It holds six tappable views, each of which calls its own
 * no-argument callback that the host can set or read back, and an edit-count badge. Taps on a view
 * whose callback is null do nothing.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.EditorMenuMainBinding
import viewext.onSingleClick

class EditorMenuMainView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = EditorMenuMainBinding.inflate(LayoutInflater.from(context), this)

    /**
     * All six callbacks start as null and are looked up at tap time, so setting one later takes
     * effect at once.
     */
    private var onDoneCallback: (() -> Unit)? = null
    private var insertCallback: (() -> Unit)? = null
    private var layerCallback: (() -> Unit)? = null
    private var addTextCallback: (() -> Unit)? = null
    private var resizeCallback: (() -> Unit)? = null
    private var replaceBackgroundCallback: (() -> Unit)? = null

    init {
        binding.let {
            it.btnInsert.onSingleClick {
                insertCallback?.invoke()
            }

            it.btnResize.onSingleClick {
                resizeCallback?.invoke()
            }

            it.btnAddText.onSingleClick {
                addTextCallback?.invoke()
            }

            it.btnLayer.onSingleClick {
                layerCallback?.invoke()
            }

            // Here the whole replace-background layout, not a single button, is the tap target.
            it.layoutReplaceBackground.onSingleClick {
                replaceBackgroundCallback?.invoke()
            }

            it.done.onSingleClick {
                onDoneCallback?.invoke()
            }
        }
    }

    fun setInsertCallback(callback: (() -> Unit)?) {
        this.insertCallback = callback
    }

    fun setResizeCallback(callback: (() -> Unit)?) {
        this.resizeCallback = callback
    }

    fun setAddTextCallback(callback: (() -> Unit)?) {
        this.addTextCallback = callback
    }

    fun setLayerCallback(callback: (() -> Unit)?) {
        this.layerCallback = callback
    }

    fun setReplaceBackgroundCallback(callback: (() -> Unit)?) {
        this.replaceBackgroundCallback = callback
    }

    fun setOnDoneCallback(callback: (() -> Unit)?) {
        this.onDoneCallback = callback
    }

    /**
     * Null hides the badge and clears its text. Any number, 0 included, shows it, so 0 shows "0"
     * and 12 shows "12".
     */
    fun setEditCount(counter: Int?) {
        binding.counter.isVisible = counter != null
        binding.counter.text = counter?.toString() ?: ""
    }

    /**
     * Each getter returns the callback last given to its setter, or null.
     */
    fun getInsertCallback() = insertCallback

    fun getResizeCallback() = resizeCallback

    fun getAddTextCallback() = addTextCallback

    fun getLayerCallback() = layerCallback

    fun getReplaceBackgroundCallback() = replaceBackgroundCallback

    fun getOnDoneCallback() = onDoneCallback
}
