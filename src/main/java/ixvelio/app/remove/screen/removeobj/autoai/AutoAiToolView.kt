package ixvelio.app.remove.screen.removeobj.autoai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.actions.ClickDispatcher
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.MaskObject

/**
 * The Auto AI panel of the remove-object screen: the detected objects to pick for removal, a
 * select-all box, and the empty and loading states.
 */
class AutoAiToolView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** A detected object in the list: removed objects can't be picked again. */
    class ObjectItem(val requiredMaskId: String, val label: String) {
        var isRemoved = false
        var isSelected = false
    }

    inner class ObjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<ObjectItem>()
        val removedIds = mutableSetOf<String>()
        val selectedIds = mutableSetOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).apply {
                text = item.label
                isSelected = item.isSelected
                isEnabled = !item.isRemoved
                setOnClickListener {
                    if (item.isRemoved) return@setOnClickListener
                    setItemsSelected(listOf(item.requiredMaskId), !item.isSelected)
                    onObjectSelect?.invoke(item.requiredMaskId)
                }
            }
        }

        override fun getItemCount(): Int = items.size

        /** The objects that can still be picked (not removed yet). */
        fun detectedObjects(): List<ObjectItem> = items.filter { !it.isRemoved }
    }

    val objectAdapter = ObjectAdapter()
    private val list: RecyclerView
    private val selectAll: CheckBox
    private val emptyText: TextView
    private val loading: ProgressBar
    private var onObjectSelect: ((String) -> Unit)? = null
    /** Select-all's result (ClickDispatcher kind 19): the pickable ids and whether they are now picked. */
    var onSelectionChanged: ((List<String>, Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.auto_ai_tool_view, this)
        list = ViewBindings.findChildViewById(this, R.id.objectList)!!
        selectAll = ViewBindings.findChildViewById(this, R.id.selectAll)!!
        emptyText = ViewBindings.findChildViewById(this, R.id.emptyText)!!
        loading = ViewBindings.findChildViewById(this, R.id.loading)!!
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = objectAdapter
        selectAll.setOnClickListener(ClickDispatcher(this, 19))
    }

    /** [listener] gets the id of an object picked or dropped. */
    fun setOnObjectSelect(listener: (String) -> Unit) {
        onObjectSelect = listener
    }

    /** [listener] gets every pickable id when all are picked, none when dropped. */
    fun setOnSelectAll(listener: (List<String>) -> Unit) {
        onSelectionChanged = { ids, selected -> listener(if (selected) ids else emptyList()) }
    }

    /** The detected objects ([MaskObject]s) as the list; a new list keeps which ids are removed or picked. */
    fun setObjects(objects: List<Any>?) {
        val masks = objects.orEmpty().filterIsInstance<MaskObject>()
        if (masks.map { it.id.orEmpty() } == objectAdapter.items.map { it.requiredMaskId }) return
        objectAdapter.items.clear()
        for (mask in masks) {
            objectAdapter.items += ObjectItem(mask.id.orEmpty(), mask.label ?: mask.id.orEmpty()).apply {
                isRemoved = requiredMaskId in objectAdapter.removedIds
                isSelected = requiredMaskId in objectAdapter.selectedIds
            }
        }
        objectAdapter.notifyDataSetChanged()
        refreshActions()
    }

    fun setEmpty(empty: Boolean) {
        emptyText.isVisible = empty
        list.isVisible = !empty
    }

    fun setLoadingVisibility(visible: Boolean) {
        loading.isVisible = visible
    }

    fun setItemsSelected(ids: List<String>, selected: Boolean) {
        if (selected) objectAdapter.selectedIds.addAll(ids) else objectAdapter.selectedIds.removeAll(ids.toSet())
        for (item in objectAdapter.items) {
            item.isSelected = objectAdapter.selectedIds.contains(item.requiredMaskId)
        }
        objectAdapter.notifyDataSetChanged()
        refreshActions()
    }

    /** The select-all box follows the list: checked when every pickable object is picked. */
    fun refreshActions() {
        val pickable = objectAdapter.items.filter { !it.isRemoved }
        selectAll.isEnabled = pickable.isNotEmpty()
        selectAll.isChecked = pickable.isNotEmpty() && pickable.all { it.isSelected }
    }
}
