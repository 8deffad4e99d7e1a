/*
 * Binds the text-input dialog layout by looking up every child in property initializers.
 * Constructing the class from a root therefore performs all lookups at once, in declaration order,
 * and stops at the first absent id. inflate creates the layout with no parent and casts it to
 * ConstraintLayout before passing it to the constructor. Four computed properties give other names
 * for views already held, and rootView is both a public field and the ViewBinding root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider

/** Views of R.layout.dialog_fragment_text_input that EditorTextInputActivity binds. */
class DialogFragmentTextInputBinding(@JvmField val rootView: ConstraintLayout) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when the id is missing. A view of another
     * class fails the implicit cast to the declared type.
     */
    @JvmField val btnDone: View = rootView.requireViewById(R.id.btn_done)
    @JvmField val edtText: EditText = rootView.requireViewById(R.id.edt_text)
    @JvmField val tabLayout: TabLayout = rootView.requireViewById(R.id.tab_layout)
    @JvmField val tabContent: View = rootView.requireViewById(R.id.tab_content)
    /**
     * Text fill, stroke and shadow each get their own colour list, bound to separate ids.
     */
    @JvmField val rvColor: EpoxyRecyclerView = rootView.requireViewById(R.id.rv_color)
    @JvmField val textStyleContainer: View = rootView.requireViewById(R.id.text_style_container)
    @JvmField val textStyleTabLayout: TabLayout = rootView.requireViewById(R.id.text_style_tab_layout)
    @JvmField val alignLeft: View = rootView.requireViewById(R.id.align_left)
    @JvmField val alignCenter: View = rootView.requireViewById(R.id.align_center)
    @JvmField val alignRight: View = rootView.requireViewById(R.id.align_right)
    /**
     * Spacing is the only slider typed as SnapSlider; every other slider here is a Material
     * Slider.
     */
    @JvmField val spacingSlider: SnapSlider = rootView.requireViewById(R.id.spacing_slider)
    @JvmField val lineHeightSlider: Slider = rootView.requireViewById(R.id.line_height_slider)
    @JvmField val textBold: View = rootView.requireViewById(R.id.text_bold)
    @JvmField val textItalic: View = rootView.requireViewById(R.id.text_italic)
    @JvmField val textUnderLine: View = rootView.requireViewById(R.id.text_under_line)
    @JvmField val textStrikeThrough: View = rootView.requireViewById(R.id.text_strike_through)
    @JvmField val textOpacitySlider: Slider = rootView.requireViewById(R.id.text_opacity_slider)
    @JvmField val rvStrokeColor: EpoxyRecyclerView = rootView.requireViewById(R.id.rv_stroke_color)
    @JvmField val strokeOpacitySlider: Slider = rootView.requireViewById(R.id.stroke_opacity_slider)
    @JvmField val strokeSizeSlider: Slider = rootView.requireViewById(R.id.stroke_size_slider)
    @JvmField val rvShadowColor: EpoxyRecyclerView = rootView.requireViewById(R.id.rv_shadow_color)
    @JvmField val shadowOpacitySlider: Slider = rootView.requireViewById(R.id.shadow_opacity_slider)
    @JvmField val shadowBlurSlider: Slider = rootView.requireViewById(R.id.shadow_blur_slider)
    @JvmField val shadowAngleSlider: Slider = rootView.requireViewById(R.id.shadow_angle_slider)
    @JvmField val shadowDistanceSlider: Slider = rootView.requireViewById(R.id.shadow_distance_slider)
    @JvmField val rvFonts: EpoxyRecyclerView = rootView.requireViewById(R.id.rv_fonts)
    /** The style tab's panels: alignment and spacing, the text's style, its stroke, its shadow. */
    @JvmField val alignLayout: View = rootView.requireViewById(R.id.align_layout)
    @JvmField val textLayout: View = rootView.requireViewById(R.id.text_layout)
    @JvmField val strokeLayout: View = rootView.requireViewById(R.id.stroke_layout)
    @JvmField val shadowLayout: View = rootView.requireViewById(R.id.shadow_layout)

    /* The names that the text input's helpers give these views. */
    val inputText: EditText get() = edtText
    /**
     * This getter has no backing field, so each read returns the view held in tabContent and both
     * names always refer to the same object.
     */
    val layoutInputControl: View get() = tabContent
    val stylePanel: View get() = textStyleContainer
    val fontPanel: View get() = rvFonts

    /**
     * The narrowed return type lets callers use ConstraintLayout API on the root without casting.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentTextInputBinding =
            DialogFragmentTextInputBinding(inflater.inflate(R.layout.dialog_fragment_text_input, null, false) as ConstraintLayout)
    }
}
