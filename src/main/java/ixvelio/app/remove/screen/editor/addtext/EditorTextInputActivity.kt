/*
 * An activity for editing a text item's content and style: it fills the edit box from the
 * "text_value" extra, binds every control to viewModel.mapSelectionStateUI with an RW_TYPE plus
 * packed int, float or text arguments, and updateUi writes a TextInputData state back onto the
 * controls. tabIndex is set by the main tab layout and sent as the second int by the style,
 * alignment and style-tab handlers, so those commands target whichever tab was last selected.
 * While started, it collects color-state changes, fonts, UI state and the final result. A result
 * emission returns RESULT_OK with text and style extras and finishes the activity.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.mutableFloatListOf
import androidx.collection.mutableIntListOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ColorPickerDialog
import com.google.android.material.tabs.TabLayout
import databinding.DialogFragmentTextInputBinding
import ext.launchOnStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.screen.editor.addtext.input.TextColorEpoxyController
import ixvelio.app.remove.screen.editor.addtext.input.TextInputCallbacks
import app.video.DimensionUtils.dpToPx
import ixvelio.app.remove.screen.editor.addtext.AddTextViewModel as GraphicIdsChange
import android.content.Intent
import app.colorpicker.ColorPickerResultListener
import tabs.SelectionEvent

class EditorTextInputActivity : AppCompatActivity(), TextInputCallbacks {

    /**
     * bottomInset is a shared static read only once, in onCreate, so changing it later does not
     * resize an activity that is already open.
     */
    companion object {
        // When positive, the tab content area is sized to this height plus 16dp
        @JvmField
        var bottomInset = 0
    }
    /**
     * Position of the selected main tab. It starts at 0, and a null tab also maps to 0.
     */
    var tabIndex = 0
    lateinit var binding: DialogFragmentTextInputBinding
    val viewModel: GraphicIdsChange by viewModel()

    /**
     * rvColor's grid. updateUi fills it with background colors on main tab 1 and text colors
     * otherwise, and the color-state collector moves its selection.
     */
    private val colorController by lazy(TextColorControllerProvider(this, 0))

    /**
     * Stroke grid. updateUi gives it textColors only when stroke is enabled and a null list
     * otherwise.
     */
    private val strokeColorController by lazy(TextColorControllerProvider(this, 1))
    /**
     * Shadow grid. Only updateUi's main-tab-1 branch fills it.
     */
    private val shadowColorController by lazy { TextColorEpoxyController(this) }
    /**
     * Font grid. Its callback sends a FONT command, and updateUi sets its selected font.
     */
    val fontController by lazy { FontEpoxyController() }

    override fun showColorPicker() {
        // Registering under the same key replaces the previous listener, so repeated calls do not
        // stack. A result without "bundle_color" (ColorPickerButtonListener's key) is ignored
        // (ColorPickerResultListener kind 0).
        supportFragmentManager.setFragmentResultListener("color_picker", this, ColorPickerResultListener(0) { onColorSelected(it as String) })
        ColorPickerDialog().show(supportFragmentManager, null)
    }

    /**
     * Forwards the picked color string unchanged to the view model.
     */
    override fun onColorSelected(color: String) {
        viewModel.onColorSelected(color)
    }

    /**
     * Dismissing the picker needs no action.
     */
    override fun onDismissed() {
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so keyboard and inset sizing are left to the
        // layout and insets listeners below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = DialogFragmentTextInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, which puts the cursor at 0.
        val textValue = intent.getStringExtra("text_value").orEmpty()
        binding.edtText.apply {
            setText(textValue)
            // Puts the cursor after the last character; for "Hello" the selection is 5.
            setSelection(textValue.length)
        }

        binding.rvColor.apply {
            setController(colorController)
            setItemSpacingDp(8)
        }

        // Example: with bottomInset 300 and dpToPx(16f) = 32, tabContent gets height 332. A value
        // of zero or less leaves the container hidden state and height as the layout sets them.
        if (bottomInset>0){
            binding.textStyleContainer.visibility = View.VISIBLE
            binding.tabContent.layoutParams = (binding.tabContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = dpToPx(16f) + bottomInset
            }
        }

        val rootView = binding.rootView
        // Measures the keyboard's height as the root's height below the visible frame; the tab
        // content takes that height once it grows (EditorLayoutListener kind 0).
        rootView.viewTreeObserver.addOnGlobalLayoutListener(EditorLayoutListener(rootView, this, 0))

        // Replaces the view's own inset handling: only its bottom padding follows the stable inset,
        // so tabContent keeps the height set above (EditorInsetsListener kind 0).
        binding.tabContent.setOnApplyWindowInsetsListener(EditorInsetsListener(this, 0))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabIndex = tab?.position ?: 0
                // OPEN_TAB carries the new position as its only int, with drawn = true.
                viewModel.mapSelectionStateUI(RW_TYPE.OPEN_TAB, textIndexValues = mutableIntListOf(tabIndex), drawn = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Selecting after the listener is attached lets onTabSelected set tabIndex and send
        // OPEN_TAB. A position with no tab yields null, and nothing is selected.
        binding.tabLayout.getTabAt(intent.getIntExtra("tab_position", 0))?.select()

        fontController.setCallbacks { font ->
            viewModel.mapSelectionStateUI(RW_TYPE.FONT, text = font)
        }
        binding.rvFonts.apply {
            // Four fonts per row, scrolling vertically.
            layoutManager = GridLayoutManager(this@EditorTextInputActivity, 4, RecyclerView.VERTICAL, false)
            setItemSpacingDp(8)
            setController(fontController)
        }

        binding.textStyleTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // CHANGE_TAB packs [style tab position, tabIndex], with a null tab sent as 0,
                // while the panel switch below receives -1 for a null tab.
                viewModel.mapSelectionStateUI(RW_TYPE.CHANGE_TAB, textIndexValues = mutableIntListOf(tab?.position ?: 0, tabIndex))
                // The style tab's panel shows (TabSelectionListener kind 1).
                TabSelectionListener(this@EditorTextInputActivity, 1).onSelectionChanged(SelectionEvent(tab?.position ?: -1))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Letter spacing goes through the slider's own listener list.
        binding.spacingSlider.onChangeListeners.add { value ->
            viewModel.mapSelectionStateUI(RW_TYPE.SPACING, floatValues = mutableFloatListOf(value))
        }

        // Shows the raw float, so 1.5 is labelled "1.5".
        binding.lineHeightSlider.setLabelFormatter { value -> value.toString() }
        binding.lineHeightSlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.LINE_HEIGHT, floatValues = mutableFloatListOf(value))

        }

        binding.alignLeft.setOnClickListener {
            // Alignment codes are 1 left, 2 center and 3 right, the same values updateUi checks to
            // light the buttons.
            viewModel.mapSelectionStateUI(RW_TYPE.ALIGN, textIndexValues = mutableIntListOf(1,tabIndex))

        }
        binding.alignRight.setOnClickListener {
            viewModel.mapSelectionStateUI(RW_TYPE.ALIGN, textIndexValues = mutableIntListOf(3,tabIndex))

        }
        binding.alignCenter.setOnClickListener {
            viewModel.mapSelectionStateUI(RW_TYPE.ALIGN, textIndexValues = mutableIntListOf(2,tabIndex))

        }
        binding.textOpacitySlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.OPACITY, floatValues = mutableFloatListOf(value))
        }

        binding.textBold.setOnClickListener {
            // Each style toggle sends [0, tabIndex]. Only the RW_TYPE tells bold, italic,
            // underline and strikethrough apart.
            viewModel.mapSelectionStateUI(RW_TYPE.BOLD, textIndexValues = mutableIntListOf(0,tabIndex))

        }
        binding.textItalic.setOnClickListener {
            viewModel.mapSelectionStateUI(RW_TYPE.ITALIC, textIndexValues = mutableIntListOf(0,tabIndex))

        }
        binding.textUnderLine.setOnClickListener {
            viewModel.mapSelectionStateUI(RW_TYPE.UNDERLINE, textIndexValues = mutableIntListOf(0,tabIndex))

        }
        binding.textStrikeThrough.setOnClickListener {
            viewModel.mapSelectionStateUI(RW_TYPE.STRIKETHROUGH, textIndexValues = mutableIntListOf(0,tabIndex))

        }

        binding.rvStrokeColor.apply {
            setItemSpacingDp(8)
            setController(strokeColorController)
        }
        binding.strokeOpacitySlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.STROKE_OPACITY, floatValues = mutableFloatListOf(value))
        }
        binding.strokeSizeSlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.STROKE_SIZE, floatValues = mutableFloatListOf(value))
        }

        binding.rvShadowColor.apply {
            setItemSpacingDp(8)
            setController(shadowColorController)
        }

        binding.shadowOpacitySlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.SHADOW_OPACITY, floatValues = mutableFloatListOf(value))
        }

        binding.shadowBlurSlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.SHADOW_BLUR, floatValues = mutableFloatListOf(value))
        }

        binding.shadowAngleSlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.SHADOW_ANGLE, floatValues = mutableFloatListOf(value))
        }

        binding.shadowDistanceSlider.addOnChangeListener { _, value, _ ->
            viewModel.mapSelectionStateUI(RW_TYPE.SHADOW_DISTANCE, floatValues = mutableFloatListOf(value))
        }

        if (intent.getIntExtra("tab_position", 0) == 0) {
            // The keyboard is requested only when the activity opens on the text tab. The
            // coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch { requestInputFocus() }
        }

        binding.btnDone.setOnClickListener {
            // Null editor text is sent as an empty string.
            viewModel.mapSelectionStateUI(RW_TYPE.DONE, text = binding.edtText.text?.toString().orEmpty())
        }

        launchOnStarted {
            // The first emission is skipped, so only changes after collection begins are handled.
            viewModel.colorState.drop(1).collect {
                try {
                    // True when the selected color equals any of the four slots. For example, if
                    // colorSelected and strokeColor are both "#FF0000", the grid highlights it and
                    // an update with [tabIndex, 0] is sent.
                    val isSelected = arrayOf(it.backgroundColor, it.colorFill, it.strokeColor, it.shadowColor)
                        .any { x -> x == it.colorSelected }
                    if (isSelected) {
                        colorController.selectColor(it.colorSelected)
                        viewModel.mapSelectionStateUI(RW_TYPE.ON_COLOR_SELECTED_UPDATE_COLOR_DRAWN_VIEW, textIndexValues = mutableIntListOf(
                            tabIndex,
                            0
                        ),
                        )
                    }
                } catch (e: Exception) {
                    // The exception is caught inside collect, so one failed update is logged and
                    // later emissions are still handled.
                    Log.e("EditorTextInput", "Color state handling failed", e)
                }
            }
        }
        // Done hands the text and its style back to the editor.
        launchOnStarted {
            // Each result is destructured into the edited text and its style.
            viewModel.result.collect { (text, style) ->
                setResult(RESULT_OK, Intent().putExtra("text_value", text).putExtra("text_style", style))
                finish()
            }
        }
        launchOnStarted { collectFonts() }
        launchOnStarted { collectUiState() }
    }

    /** The text's style onto the controls (its UiStateCollector). */
    fun updateUi(state: TextInputData?) {
        // A null state leaves every control unchanged.
        state?.apply {
            binding.textBold.isActivated = isBold
            binding.textUnderLine.isActivated = isUnderLine
            binding.textItalic.isActivated = isItalic
            binding.textStrikeThrough.isActivated = isStrikeThrough
            // Line height is written only while style tab 0 is selected.
            if (binding.textStyleTabLayout.selectedTabPosition == 0) {
                binding.lineHeightSlider.value = lineHeight
            }

            fontController.selected = fontSelected

            // Main tab 1 shows background and shadow values. Every other position shows text
            // color, opacity, alignment, spacing and stroke.
            if (binding.tabLayout.selectedTabPosition == 1) {
                colorController.setData(backgroundColors, backgroundColor)
                shadowColorController.setData(shadowColors, shadowColor)
                binding.shadowBlurSlider.value = shadowBlur
                binding.shadowOpacitySlider.value = shadowOpacity
                binding.shadowDistanceSlider.value = shadowDistance
                // The angle is converted toFloat because sliders hold floats.
                binding.shadowAngleSlider.value = shadowAngle.toFloat()
            } else {
                colorController.setData(textColors, textColor)
                binding.textOpacitySlider.value = opacity
                // Any alignment other than 1, 2 or 3 leaves all three buttons off.
                binding.alignLeft.isActivated = alignment == 1
                binding.alignCenter.isActivated = alignment == 2
                binding.alignRight.isActivated = alignment == 3
                binding.spacingSlider.value = letterSpacing

                // A false or null isStrokeEnabled passes a null list, together with the current
                // stroke color.
                strokeColorController.setData(if (isStrokeEnabled == true) textColors else null, stroke)
                binding.strokeSizeSlider.value = strokeSize
                binding.strokeOpacitySlider.value = strokeOpacity

            }
        }
    }
}
