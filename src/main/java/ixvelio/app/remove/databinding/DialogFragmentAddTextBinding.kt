/*
 * Inflates the add-text dialog's layout detached and binds every view the dialog works with: the
 * toolbar's cancel and done, the text field, the alignment choices, the size slider, and a short
 * and a full style list with their containers. The caller gets one object holding them all.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R

/** Views of R.layout.dialog_fragment_add_text that AddTextDialogFragment binds. */
class DialogFragmentAddTextBinding(
    @JvmField val root: View,
    @JvmField val toolbar: View,
    @JvmField val tvCancel: TextView,
    @JvmField val tvDone: TextView,
    @JvmField val edtText: EditText,
    @JvmField val bottomLayout: LinearLayout,
    @JvmField val llBottomKeyboard: LinearLayout,
    @JvmField val gravityStart: TextView,
    @JvmField val gravityCenter: TextView,
    @JvmField val gravityEnd: TextView,
    @JvmField val sliderTextSize: Slider,
    @JvmField val rcvStylesShort: EpoxyRecyclerView,
    @JvmField val llBottomList: LinearLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val rcvStyles: EpoxyRecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DialogFragmentAddTextBinding {
            // With a null parent, the root is returned unattached, for the dialog to set as its
            // content.
            val root = inflater.inflate(R.layout.dialog_fragment_add_text, null, false)
            // Arguments are positional and must follow the constructor's order. The two style
            // lists share one type, and the three containers share another, so swapping two ids of
            // the same type would compile and quietly bind the wrong view.
            return DialogFragmentAddTextBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.tv_cancel), root.requireViewById(R.id.tv_done),
                root.requireViewById(R.id.edt_text), root.requireViewById(R.id.bottom_layout), root.requireViewById(R.id.ll_bottom_keyboard),
                root.requireViewById(R.id.gravity_start), root.requireViewById(R.id.gravity_center), root.requireViewById(R.id.gravity_end),
                root.requireViewById(R.id.slider_text_size), root.requireViewById(R.id.rcv_styles_short), root.requireViewById(R.id.ll_bottom_list),
                root.requireViewById(R.id.btn_close), root.requireViewById(R.id.rcv_styles),
            )
        }
    }
}
