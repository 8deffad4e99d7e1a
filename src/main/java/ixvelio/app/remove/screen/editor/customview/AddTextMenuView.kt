/*
 * Inflates a horizontal bar of six button layouts and forwards each tap to whichever
 * AddTextMenuCallbacks object is set. The add, delete, edit, flip, font and style layouts are
 * looked up once and held in the binding. After construction only the add button keeps its enabled
 * state, because the other five are disabled at the end of init. disableButtons returns the bar to
 * that state, and setAddActionEnabled changes only the add button.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import menubinding.AddTextMenuBinding
import ixvelio.app.remove.R

class AddTextMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private val binding: AddTextMenuBinding
    /**
     * While this is null, taps are silently dropped because each handler uses a safe call.
     */
    var callbacks: AddTextMenuCallbacks? = null

    init {
        // Passing this as the root attaches the inflated children here, so the lookups that follow
        // can find them; it must run before the binding is built.
        LayoutInflater.from(context).inflate(R.layout.add_text_menu_view, this)
        binding = AddTextMenuBinding(
            this,
            findRequiredView(R.id.add),
            findRequiredView(R.id.delete),
            findRequiredView(R.id.edit),
            findRequiredView(R.id.flip),
            findRequiredView(R.id.font),
            findRequiredView(R.id.style),
        )
        orientation = HORIZONTAL
        binding.add.setOnClickListener(this::onAddClicked)
        binding.edit.setOnClickListener(this::onEditClicked)
        binding.style.setOnClickListener(this::onStyleClicked)
        binding.font.setOnClickListener(this::onFontClicked)
        binding.flip.setOnClickListener(this::onFlipClicked)
        binding.delete.setOnClickListener(this::onDeleteClicked)

        // Only the add button is left untouched, so a fresh menu offers just the add action.
        disableButtons()
    }

    /**
     * Fails at construction with the missing id's resource name if the layout lacks any of the six
     * ids.
     */
    private fun findRequiredView(id: Int): LinearLayout =
        findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun onAddClicked(ignore: View) {
        callbacks?.onAddClicked()
    }

    private fun onEditClicked(ignore: View) {
        callbacks?.onEditClicked()
    }

    private fun onStyleClicked(ignore: View) {
        callbacks?.onStyleClicked()
    }

    private fun onFontClicked(ignore: View) {
        callbacks?.onFontClicked()
    }

    private fun onFlipClicked(ignore: View) {
        callbacks?.onFlipClicked()
    }

    private fun onDeleteClicked(ignore: View) {
        callbacks?.onDeleteClicked()
    }

    /**
     * The add button is deliberately not touched; setAddActionEnabled controls it separately.
     */
    fun disableButtons() {
        binding.edit.isEnabled = false
        binding.style.isEnabled = false
        binding.font.isEnabled = false
        binding.flip.isEnabled = false
        binding.delete.isEnabled = false
    }

    fun setAddActionEnabled(enabled: Boolean) {
        binding.add.isEnabled = enabled
    }

}
