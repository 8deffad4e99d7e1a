/*
 * A state holder for the text input. It seeds a TextInputData from the editor's EditorTextStyle in
 * saved state and updates it from the input's tab, button and slider events through
 * mapSelectionStateUI. Picked colours wait in a separate TextColorState and are merged into the UI
 * state only on the ON_COLOR_SELECTED_UPDATE_COLOR_DRAWN_VIEW event. On DONE the state is turned
 * back into a style and emitted with the text on result. Colours are hex strings in the UI state
 * and ints in the style.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.graphics.Color
import androidx.collection.MutableFloatList
import androidx.collection.MutableIntList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What a tab, button or slider of the text input changed. */
enum class RW_TYPE {
    /**
     * Each event other than DONE sets or toggles one part of TextInputData in mapSelectionStateUI;
     * DONE instead emits the result.
     */
    OPEN_TAB, CHANGE_TAB, FONT, SPACING, LINE_HEIGHT, ALIGN, OPACITY, BOLD, ITALIC, UNDERLINE, STRIKETHROUGH,
    STROKE_OPACITY, STROKE_SIZE, SHADOW_OPACITY, SHADOW_BLUR, SHADOW_ANGLE, SHADOW_DISTANCE, DONE,
    ON_COLOR_SELECTED_UPDATE_COLOR_DRAWN_VIEW,
}

/** The colours of the text, its background, stroke and shadow, and the one picked last. */
data class TextColorState(
    val colorFill: String? = null,
    val backgroundColor: String? = null,
    val strokeColor: String? = null,
    val shadowColor: String? = null,
    val colorSelected: String? = null,
)

/** The text's style as the text input shows it, with the lists it picks from. */
data class TextInputData(
    val tab: Int = 0,
    val styleTab: Int = 0,
    val textColors: List<String> = AddTextViewModel.getTextColors(),
    val backgroundColors: List<String> = AddTextViewModel.getTextColors(),
    val shadowColors: List<String> = AddTextViewModel.getTextColors(),
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val shadowColor: String? = null,
    val stroke: String? = null,
    val fontSelected: String? = null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderLine: Boolean = false,
    val isStrikeThrough: Boolean = false,
    /** 1 left, 2 centre, 3 right, as the align buttons send them. */
    val alignment: Int = 2,
    val letterSpacing: Float = 0f,
    val lineHeight: Float = 1f,
    val opacity: Float = 100f,
    val isStrokeEnabled: Boolean? = null,
    val strokeSize: Float = 0f,
    val strokeOpacity: Float = 100f,
    val shadowOpacity: Float = 0f,
    val shadowBlur: Float = 0f,
    val shadowAngle: Int = 0,
    val shadowDistance: Float = 0f,
)

/**
 * The text input's state (ViewModelDefinitions kind 17): it starts from the editor's text and
 * style ("text_value", "text_style") and hands both back on done.
 */
class AddTextViewModel(savedState: SavedStateHandle) : ViewModel() {
    companion object {
        /**
         * The single swatch list that TextInputData uses for its text, background and shadow
         * colour lists.
         */
        private val TEXT_COLORS = listOf("#FFFFFF", "#000000", "#FF3B30", "#FF9500", "#FFCC00", "#34C759", "#007AFF", "#AF52DE")

        @JvmStatic
        fun getTextColors(): List<String> = TEXT_COLORS

        /**
         * Only the RGB bits are kept, so alpha is dropped: 0xFFFF0000 becomes "#FF0000", and a
         * half-transparent white becomes "#FFFFFF".
         */
        private fun hex(color: Int) = String.format("#%06X", color and 0xFFFFFF)
    }

    /**
     * When the editor passed no style, the input starts from EditorTextStyle's defaults: white,
     * centred text with no background.
     */
    private val initialStyle: EditorTextStyle = savedState.get<EditorTextStyle>("text_style") ?: EditorTextStyle()

    /** The faces the text can take (FontCollector). */
    val fonts = MutableStateFlow(listOf("sans-serif", "serif", "monospace", "cursive"))

    /** What the text input shows (its UiStateCollector). */
    val uiState = MutableStateFlow<TextInputData?>(
        initialStyle.run {
            // Alignment's ordinal is shifted by one into the 1..3 scale of the align buttons, so
            // CENTER, ordinal 1, becomes 2. A fully transparent background becomes null, meaning
            // none. Stroke counts as enabled only when a stroke hex is present.
            TextInputData(
                textColor = hex(textColor), backgroundColor = if (Color.alpha(backgroundColor) == 0) null else hex(backgroundColor),
                shadowColor = shadowColor, stroke = strokeColorHex, isStrokeEnabled = strokeColorHex != null, fontSelected = font,
                isBold = isBold, isItalic = isItalic, isUnderLine = isUnderLine, isStrikeThrough = isStrikeThrough,
                alignment = alignment.ordinal + 1, letterSpacing = letterSpacing, lineHeight = lineHeight, opacity = opacity,
                strokeSize = strokeSize, strokeOpacity = strokeOpacity, shadowOpacity = shadowOpacity, shadowBlur = shadowBlur,
            )
        },
    )
    /**
     * Holds colours that have been picked but not yet applied; mapSelectionStateUI copies them
     * into uiState on the colour-drawn event.
     */
    val colorState = MutableStateFlow(TextColorState())

    /** The typed text and its style, once done is tapped. */
    val result = MutableSharedFlow<Pair<String, EditorTextStyle>>(extraBufferCapacity = 1)

    /** A swatch was picked: it becomes the colour of what the open tab edits. */
    fun onColorSelected(color: String) {
        // Without a UI state there is no open tab to route the colour to, so the pick is ignored.
        val current = uiState.value ?: return
        colorState.update {
            // Any tab other than 1 sets the text fill. On tab 1 the style tab decides: 2 sets the
            // stroke, 3 the shadow, and any other value the background, so tab 1 with style tab 0
            // sets the background.
            when {
                current.tab != 1 -> it.copy(colorFill = color, colorSelected = color)
                current.styleTab == 2 -> it.copy(strokeColor = color, colorSelected = color)
                current.styleTab == 3 -> it.copy(shadowColor = color, colorSelected = color)
                else -> it.copy(backgroundColor = color, colorSelected = color)
            }
        }
    }

    /** The text list's or the colour picker's pick for the text itself, whatever tab is open (EditorTextInputCallbacks kind 0). */
    fun setTextColor(color: String?) = colorState.update { it.copy(colorFill = color, colorSelected = color) }

    /** The stroke list's or the colour picker's pick for the stroke (EditorTextInputCallbacks kind 1). */
    fun setStrokeColor(color: String?) = colorState.update { it.copy(strokeColor = color, colorSelected = color) }

    fun mapSelectionStateUI(
        type: RW_TYPE,
        textIndexValues: MutableIntList? = null,
        floatValues: MutableFloatList? = null,
        text: String? = null,
        drawn: Boolean = false,
    ) {
        // Only the first element of each list is read. A missing or empty list yields 0 or 0f, so
        // a SPACING event with no values sets the letter spacing to 0.
        val value = floatValues?.takeIf { it.isNotEmpty() }?.get(0) ?: 0f
        val index = textIndexValues?.takeIf { it.isNotEmpty() }?.get(0) ?: 0
        if (type == RW_TYPE.DONE) {
            // emit is suspending, so it runs in viewModelScope. A null text is sent as an empty
            // string, and nothing is sent while uiState is null.
            uiState.value?.let { viewModelScope.launch { result.emit((text ?: "") to it.toStyle()) } }
            return
        }
        uiState.update { state ->
            state ?: return@update null
            when (type) {
                RW_TYPE.OPEN_TAB -> state.copy(tab = index)
                RW_TYPE.CHANGE_TAB -> state.copy(styleTab = index)
                RW_TYPE.FONT -> state.copy(fontSelected = text)
                RW_TYPE.SPACING -> state.copy(letterSpacing = value)
                RW_TYPE.LINE_HEIGHT -> state.copy(lineHeight = value)
                RW_TYPE.ALIGN -> state.copy(alignment = index)
                RW_TYPE.OPACITY -> state.copy(opacity = value)
                // The style toggles ignore the event's values and flip the current flag, so two
                // BOLD events in a row restore the original.
                RW_TYPE.BOLD -> state.copy(isBold = !state.isBold)
                RW_TYPE.ITALIC -> state.copy(isItalic = !state.isItalic)
                RW_TYPE.UNDERLINE -> state.copy(isUnderLine = !state.isUnderLine)
                RW_TYPE.STRIKETHROUGH -> state.copy(isStrikeThrough = !state.isStrikeThrough)
                RW_TYPE.STROKE_OPACITY -> state.copy(strokeOpacity = value)
                RW_TYPE.STROKE_SIZE -> state.copy(strokeSize = value)
                RW_TYPE.SHADOW_OPACITY -> state.copy(shadowOpacity = value)
                RW_TYPE.SHADOW_BLUR -> state.copy(shadowBlur = value)
                // The angle is truncated toward zero: 45.9 becomes 45.
                RW_TYPE.SHADOW_ANGLE -> state.copy(shadowAngle = value.toInt())
                RW_TYPE.SHADOW_DISTANCE -> state.copy(shadowDistance = value)
                // A picked colour overrides the current one only when it is set; a null in
                // colorState keeps the current value. A picked stroke colour turns the stroke on,
                // and a stroke that was already enabled stays enabled.
                RW_TYPE.ON_COLOR_SELECTED_UPDATE_COLOR_DRAWN_VIEW -> colorState.value.let { colors ->
                    state.copy(
                        textColor = colors.colorFill ?: state.textColor,
                        backgroundColor = colors.backgroundColor ?: state.backgroundColor,
                        stroke = colors.strokeColor ?: state.stroke,
                        isStrokeEnabled = colors.strokeColor != null || state.isStrokeEnabled == true,
                        shadowColor = colors.shadowColor ?: state.shadowColor,
                    )
                }
                RW_TYPE.DONE -> state
            }
        }
    }

    /**
     * Builds on the initial style, so fields the input does not edit, such as id and strokeColor,
     * keep their incoming values. A null background becomes transparent. Alignment 2 maps to
     * entries[1], CENTER, and values outside 1..3 are clamped to LEFT or RIGHT.
     */
    private fun TextInputData.toStyle() = initialStyle.copy(
        textColor = textColor?.let(Color::parseColor) ?: initialStyle.textColor,
        backgroundColor = backgroundColor?.let(Color::parseColor) ?: Color.TRANSPARENT,
        font = fontSelected,
        alignment = TextAlignment.entries[(alignment - 1).coerceIn(0, 2)],
        isBold = isBold, isItalic = isItalic, isUnderLine = isUnderLine, isStrikeThrough = isStrikeThrough,
        letterSpacing = letterSpacing, lineHeight = lineHeight, opacity = opacity, shadowColor = shadowColor,
        shadowBlur = shadowBlur, shadowOpacity = shadowOpacity, strokeColorHex = stroke, strokeSize = strokeSize,
        strokeOpacity = strokeOpacity,
    )
}
