/*
 * Shows a full-screen dialog where the user types text, picks a style for it and hands the styled
 * text back through a fragment result under "text_style". The arguments give the starting style
 * and say whether to open straight onto the style grid. Two list controllers both send taps into
 * bindItem: a short row of up to nine styles and a four-column grid of all styles. bindItem stores
 * the choice in selectedStyle and restyles the edit field and the window background. Typing mode
 * and style-list mode are switched by swapping which bottom panel is visible. Focusing the field
 * shows the keyboard panel, while lockEditText disables the field and then reveals the list.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import args.IntentFactory.argument
import clicks.ClickUtils.setClickListener as onClick
import com.google.android.material.slider.Slider
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import insets.applyNavigationBarMargin as applyNavigationBarInset
import insets.applyStatusBarPadding as applyStatusBarInset
import util.ViewUtils.hideKeyboard
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DialogFragmentAddTextBinding
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import textstyle.applyFont
import viewutil.bindTextItem
import java.util.Locale
import kotlin.math.min

class AddTextDialogFragment : DialogFragment() {

    /**
     * All default styles, built once on first use. The short row takes a prefix of this list and
     * the grid takes all of it.
     */
    private val items: List<TextItem> by lazy {
        TextStyleFactory.defaults()
    }
    private val controller: AddTextController by lazy {
        AddTextController()
    }
    private val allStylesController: AddTextAllStyleController by lazy {
        AddTextAllStyleController()
    }

    /**
     * When true, onViewCreated opens on the style list with the field disabled instead of asking
     * for the keyboard.
     */
    private val openAllStyle by argument(false, "open_all_style")

    /**
     * The argument key is "text_style". The fallback is the first default style with its text
     * cleared and its size set to 40, so reading it forces items to be built.
     */
    private var selectedStyle by argument(
        items.first().copy(text = "", textSize = 40f),
        "text_style"
    )

    /**
     * Set in onCreateView, so any earlier access throws. It is internal so showStyleLayout can
     * swap the bottom panels.
     */
    internal lateinit var binding: DialogFragmentAddTextBinding

    private fun getEditText() = binding.edtText

    @JvmName("currentStyle")
    private fun getSelectedStyle() = selectedStyle

    @JvmName("shortController")
    private fun getController() = controller

    /**
     * Start and end compare only the horizontal bits, while center needs an exact match. CENTER
     * masks to CENTER_HORIZONTAL and selects neither side, and START | CENTER_VERTICAL selects
     * start only. A plain LEFT or RIGHT without the relative flag selects no button at all. The
     * cursor then moves to the end of the text.
     */
    private fun applyGravity(gravity: Int) {
        getEditText().gravity = gravity
        val horizontalGravity = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK and gravity
        binding.gravityStart.isSelected = horizontalGravity == Gravity.START
        binding.gravityCenter.isSelected = gravity == Gravity.CENTER
        binding.gravityEnd.isSelected = horizontalGravity == Gravity.END

        getEditText().setSelection(getEditText().length())
    }

    override fun getTheme(): Int {
        return R.style.Theme_MelvoVan_TransparentStatusBar
    }

    /**
     * Both lists move their selection to the new id. An all-caps style upper-cases the current
     * text once with the root locale, and picking a non-caps style later does not restore the old
     * case. Text size and gravity are not touched here, so the slider and the gravity buttons keep
     * their values.
     */
    private fun bindItem(item: TextItem) {
        selectedStyle = item

        getController().selectedId = getSelectedStyle().id
        allStylesController.selectedId = getSelectedStyle().id

        if (item.allCaps) {
            getEditText().setText(getEditText().text.toString().uppercase(Locale.ROOT))
        }

        val textColor = item.textColor
        getEditText().setTextColor(textColor)
        // Hint uses the text color at about a third of its opacity
        getEditText().setHintTextColor(ColorUtils.setAlphaComponent(textColor, 85))

        applyFont(
            getEditText(),
            item.font,
            item.textStyle
        )
        getEditText().letterSpacing = item.characterSpacing

        setWindowBackgroundColor(item.backgroundColor)
    }

    /**
     * Disabling the field keeps it from regaining focus, which would bring back the keyboard panel
     * through the focus listener. The panel swap runs in a coroutine because showStyleLayout
     * suspends before switching.
     */
    private fun lockEditText() {
        hideKeyboard(getEditText())
        getEditText().clearFocus()
        getEditText().isEnabled = false

        lifecycleScope.launch {
            showStyleLayout()
        }
    }

    /**
     * ColorDrawable scales the color's own alpha by 200/255, so an opaque style color leaves the
     * screen behind partly visible. The dialog and its window must exist when this runs.
     */
    private fun setWindowBackgroundColor(@ColorInt color: Int) {
        dialog?.window!!.apply {
            val drawable = ColorDrawable(color)
            drawable.alpha = 200
            setBackgroundDrawable(drawable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentAddTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window!!
        // -1 is MATCH_PARENT, so the dialog fills both width and height.
        window.setLayout(-1, -1)

        setWindowBackgroundColor(getSelectedStyle().backgroundColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStatusBarInset(binding.toolbar)
        applyNavigationBarInset(binding.bottomLayout, 8f)

        onClick(binding.tvCancel) {
            dismiss()
        }
        // The same "text_style" key names both the result request and the bundle entry. bundleOf
        // accepts TextItem only if it is Parcelable or Serializable.
        onClick(binding.tvDone) {
            setFragmentResult(
                "text_style",
                bundleOf("text_style" to getSelectedStyle().copy(text = getEditText().text.toString()))
            )
            dismiss()
        }

        onClick(binding.btnClose) {
            dismiss()
        }

        onClick(binding.gravityCenter) {
            applyGravity(Gravity.CENTER)
        }
        onClick(binding.gravityStart) {
            applyGravity(Gravity.START)
        }
        onClick(binding.gravityEnd) {
            applyGravity(Gravity.END)
        }

        // The slider value goes straight into textSize, which TextView reads as sp.
        binding.sliderTextSize.addOnChangeListener { _, value, _ ->
            getEditText().textSize = value
        }
        binding.sliderTextSize.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) = Unit

                override fun onStopTrackingTouch(slider: Slider) = Unit
            }
        )

        // Only gaining focus switches panels. Losing focus changes nothing, and lockEditText
        // handles the switch to the list.
        getEditText().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.llBottomList.visibility = View.GONE
                binding.llBottomKeyboard.visibility = View.VISIBLE
            }
        }

        // Runs on every text change, including the upper-casing in bindItem. Done stays enabled
        // only while the text has a non-whitespace character.
        getEditText().doAfterTextChanged {
            binding.tvDone.isEnabled = !it.isNullOrBlank()
        }

        binding.rcvStylesShort.setItemSpacingDp(8)
        // Takes the first nine styles, or all of them if there are fewer; with 12 defaults it
        // shows indexes 0 to 8.
        getController().setItems(items.subList(0, min(9, items.size)))
        getController().selectedId = getSelectedStyle().id
        getController().setCallbacks {
            bindItem(it)
        }
        getController().setSeeAllCallback {
            lockEditText()
        }
        binding.rcvStylesShort.setController(getController())

        binding.rcvStyles.setItemSpacingDp(8)
        val manager = GridLayoutManager(requireContext(), 4)
        binding.rcvStyles.layoutManager = manager
        allStylesController.setItems(items)
        allStylesController.selectedId = getSelectedStyle().id
        allStylesController.setCallbacks {
            bindItem(it)
        }
        binding.rcvStyles.setController(allStylesController)

        // The colors are set again here, with the hint at alpha 85 of 255 as in bindItem.
        bindTextItem(getEditText(), getSelectedStyle())
        val textColor = getSelectedStyle().textColor
        getEditText().setTextColor(textColor)
        getEditText().setHintTextColor(ColorUtils.setAlphaComponent(textColor, 85))

        // Widen the slider range so the current text size fits
        if (getSelectedStyle().textSize > binding.sliderTextSize.valueTo) {
            binding.sliderTextSize.valueTo = getSelectedStyle().textSize
        } else if (getSelectedStyle().textSize < binding.sliderTextSize.valueFrom) {
            binding.sliderTextSize.valueFrom = getSelectedStyle().textSize
        }
        // The slider rejects a value outside its range, which is why the range is widened first.
        // For example, a style size of 120 against a range ending at 100 moves valueTo to 120
        // before this line.
        binding.sliderTextSize.value = getSelectedStyle().textSize
        applyGravity(getSelectedStyle().gravity)

        setWindowBackgroundColor(getSelectedStyle().backgroundColor)

        // Otherwise the field takes focus, which shows the keyboard panel through the focus
        // listener, and the input method is asked to show the soft keyboard.
        if (openAllStyle) {
            lockEditText()
        } else {
            lifecycleScope.launch {
                getEditText().requestFocus()
                val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
                inputMethodManager?.showSoftInput(getEditText(), InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Logged each time the view is created.
        Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_LAUNCH", Bundle())
    }

    companion object
}
