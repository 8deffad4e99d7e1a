package app.colorpicker

import ixvelio.app.remove.screen.colorpicker.ColorPickerViewListener

/** Shows the palette's colour in the dialog: its swatch and its #AARRGGBB text (the dialog's result). */
class SelectedColorListener(private val dialog: ColorPickerDialog) : ColorPickerViewListener {
    override fun onColorSelected(color: Int, fromUser: Boolean) {
        val binding = dialog.binding ?: return
        binding.g.setBackgroundColor(color)
        binding.h.text = String.format("#%08X", color)
    }
}
