/*
 * Shows AnimeEffect styles as centred text labels and sets the selected flag on the label whose
 * styleId matches the given id. submit replaces the list and the selection, then rebinds every
 * row. Each row's click hands its style to the function given to setCallbacks.
 */
package ixvelio.app.remove.screen.restyle

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.data.AnimeEffect

/** The restyle styles as a row of names; a tap hands the style to the callbacks. */
class RestyleStyleAdapter : RecyclerView.Adapter<RestyleStyleAdapter.StyleHolder>() {

    class StyleHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    private var styles: List<AnimeEffect> = emptyList()
    private var selectedStyle: String? = null
    private var callbacks: ((AnimeEffect) -> Unit)? = null

    fun setCallbacks(callbacks: (AnimeEffect) -> Unit) {
        this.callbacks = callbacks
    }

    /** Shows [styles], marking the one whose id is [selectedStyle]. */
    fun submit(styles: List<AnimeEffect>, selectedStyle: String?) {
        // List equality compares contents, so a new list with equal items and the same selection
        // counts as unchanged and skips the redraw.
        if (styles == this.styles && selectedStyle == this.selectedStyle) return
        this.styles = styles
        this.selectedStyle = selectedStyle
        // The whole list is rebound because a change of selection can alter two rows, the old one
        // and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleHolder {
        // Converts 12 dp to pixels, so a density of 2.0 gives 24 px on every side.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val label = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        return StyleHolder(label)
    }

    override fun onBindViewHolder(holder: StyleHolder, position: Int) {
        val style = styles[position]
        holder.label.text = style.name
        holder.label.isSelected = style.styleId == selectedStyle
        // The listener is set again on each bind, so a recycled holder reports its current style;
        // with no callbacks set, a tap does nothing.
        holder.label.setOnClickListener { callbacks?.invoke(style) }
    }
}
