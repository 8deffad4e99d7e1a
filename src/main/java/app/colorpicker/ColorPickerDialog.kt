/*
 * Shows a color picker as a dialog fragment. onCreateView inflates the layout and builds the
 * binding from views looked up by id, failing fast when one is missing. onViewCreated links the
 * alpha and brightness slide bars to the picker view in both directions. It then registers a
 * ColorPickedListener and attaches ColorPickerButtonListener to select (action 0) and cancel
 * (action 1). Those listeners read the shared binding field after creation. A back press or
 * outside tap reaches onCancel, which logs the same close event as the cancel button.
 */
package app.colorpicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import databinding.DialogFragmentColorPickerBinding as h4_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.colorpicker.ColorPickedListener as d2_2
import androidx.fragment.app.DialogFragment as s_2
import analytics.AnalyticsHolder
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar
import ixvelio.app.remove.screen.colorpicker.ColorPickerView

class ColorPickerDialog : s_2() {

    /**
     * Null until onCreateView runs. onViewCreated and the button listener dereference it with !!,
     * so they must not run before the view exists.
     */
    var binding: h4_2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_color_picker, container, false)
        // Each lookup is cast to the expected view type. A null result throws with the resource
        // name, so a layout lacking that id fails here rather than later.
        val alphaSlideBar = view.findViewById<View>(R.id.alpha_slide_bar) as AlphaSlideBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.alpha_slide_bar)
            )
        val brightnessSlideBar = view.findViewById<View>(R.id.brightness_slide_bar) as BrightnessSlideBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.brightness_slide_bar)
            )
        val cancel = view.findViewById<View>(R.id.cancel) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cancel)
            )
        val colorPickerView = view.findViewById<View>(R.id.color_picker_view) as ColorPickerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.color_picker_view)
            )
        val select = view.findViewById<View>(R.id.select) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.select)
            )
        val selectedColor = view.findViewById<View>(R.id.selected_color) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.selected_color)
            )
        val selectedColorHex = view.findViewById<View>(R.id.selected_color_hex) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.selected_color_hex)
            )
        // The inflated root must itself be a ConstraintLayout; any other root type makes this cast
        // throw.
        val root = view as ConstraintLayout
        // Arguments follow the binding constructor's order. onViewCreated reads them back as b
        // (alpha bar), c (brightness bar), d (cancel), e (picker) and f (select).
        binding = h4_2(
            root,
            alphaSlideBar,
            brightnessSlideBar,
            cancel,
            colorPickerView,
            select,
            selectedColor,
            selectedColorHex
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            binding!!.run {
                val alphaSlideBar = b as AlphaSlideBar
                val colorPickerView = e as ColorPickerView
                with(colorPickerView) {
                    // Each link is set in both directions before updateColor runs.
                    // ColorSlideBar.updateColor dereferences colorPickerView with !! and would
                    // throw if that assignment came later.
                    this.alphaSlideBar = alphaSlideBar
                    alphaSlideBar.colorPickerView = this
                    alphaSlideBar.updateColor()
                }
                val brightnessSlideBar = binding!!.c as BrightnessSlideBar
                with(colorPickerView) {
                    this.brightnessSlideBar = brightnessSlideBar
                    brightnessSlideBar.colorPickerView = this
                    brightnessSlideBar.updateColor()
                }
                colorPickerView.setColorPickerViewListener(d2_2(this@ColorPickerDialog, 1))
                val select = binding!!.f as TextView
                select.setOnClickListener(ColorPickerButtonListener(this@ColorPickerDialog, 0))
                val cancel = binding!!.d as TextView
                cancel.setOnClickListener(ColorPickerButtonListener(this@ColorPickerDialog, 1))
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        val bundle = Bundle()
        AnalyticsHolder.getInstance().logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle)
    }
}
