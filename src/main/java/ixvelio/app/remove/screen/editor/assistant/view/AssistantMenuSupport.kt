package ixvelio.app.remove.screen.editor.assistant.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The assistant menu's host (the editor), which picks a suggested tool group. */
interface AssistantCallbacks

/** The suggestion list's callbacks: the menu whose host gets the picks. */
class SubmenuActions(val menuView: AssistantMenuView) : SuggestionToolEpoxyController.Callbacks

/**
 * A property of the suggestion controller that asks it to build its models again when set;
 * kind 0 starts as an empty list, 1 as false, any other kind as null. [rebuildIfSame] also
 * rebuilds when the same value is set again.
 */
class AdjustItem<T>(private val controller: EpoxyController, kind: Int, private val rebuildIfSame: Boolean = true) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    private var value: T = when (kind) {
        0 -> emptyList<Any>()
        1 -> false
        else -> null
    } as T

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val changed = this.value != value
        this.value = value
        if (changed || rebuildIfSame) controller.requestModelBuild()
    }
}

/** Even spacing of [spacingPx] around the suggestion cards. */
class AdjustCallbacks(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacingPx, spacingPx, spacingPx, spacingPx)
    }
}

/** The placeholder card shown while suggestions load. */
class SuggestionToolLoadingItemViewModel : EpoxyModel<SuggestionToolLoadingItemView>() {
    override fun buildView(parent: ViewGroup): View = SuggestionToolLoadingItemView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0
}
