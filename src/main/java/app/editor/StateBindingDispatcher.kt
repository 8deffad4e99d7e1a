package app.editor

/* waits with the kinds below that name them:
import analytics.AnalyticsProvider
*/
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
/* waits with the kinds below that name them:
import appcontext.AppContext
import base.BaseActivity
import base.BaseViewModel
*/
import base.ImageSavedListener
/* waits with the kinds below that name them:
import collagestate.CollageHistoryState
import collagestate.CollageState
import databinding.HintPopupBinding
import editorhelpers.EditorViewHelper
import editorstate.ApplyRemoveRequestBlock
import editorstate.AssistantState
import editorstate.EditorState
import editorstate.MaskFailed
import editorstate.MaskLoading
import editorstate.MaskNone
import editorstate.MaskReady
import editorstate.RefreshEditorBlock
import editorstate.RemoveToolState
import editorstate.SaveImageEvent
import editorstate.TemplatesIdle
import editorstate.TemplatesLoaded
import editorstate.TemplatesLoading
import app.binding.TemplatesState
import editorstate.TemplatesUnavailable
import editorstate.ToolHint
import editorstate.TopBarState
import fonts.FontLoader
*/
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
/* waits with the kinds below that name them:
import lambdas.DialogActionCallback
import layers.LayerRepository
import lists.ListHolder
import mask.MaskState
import overlaybinding.OverlayBinding
import popups.MessageDialog
import popups.TooltipManager
*/
import app.dialog2.TooltipType
import app.editor.core.SubscriptionViewModel
/* waits with the kinds below that name them:
import renderers.StateRenderer
import renderstate.RenderState
import restoration.LoadBeforeImageBlock
*/
import restoration.RestorationImageResultFragment
/* waits with the kinds below that name them:
import restoration.RestorationMode
import restoration.RestorationState
import restoration.RestorationVideoResultFragment
*/
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
/* waits with the kinds below that name them:
import ixvelio.app.remove.customview.ProPresetBannerView
*/
import ixvelio.app.remove.customview.ShimmerLoadingView
import ixvelio.app.remove.screen.alledor.AlleDorActivity
import ixvelio.app.remove.screen.alledor.AlleDorStyleEpoxyController
import ixvelio.app.remove.screen.alledor.AlleDorUiState
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.aihair.AiHairStyleEpoxyController
import ixvelio.app.remove.screen.aihair.AiHairUiState
import ixvelio.app.remove.screen.crop.CropActivity
import ixvelio.app.remove.screen.crop.CropState
import ixvelio.app.remove.screen.crop.CustomRatioCropItem
import ixvelio.app.remove.screen.crop.FlipCropItem
import ixvelio.app.remove.screen.crop.FreeCropItem
import ixvelio.app.remove.screen.crop.PortraitCropItem
import ixvelio.app.remove.screen.crop.ResetCropItem
import ixvelio.app.remove.screen.crop.RotateCropItem
import ixvelio.app.remove.screen.crop.SquareCropItem
import ixvelio.app.remove.screen.crop.StoryCropItem
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.editor.addtext.TextAlignment
/* waits with the kinds below that name them:
import ixvelio.app.remove.screen.editor.addtext.TextStyleState
*/
import ixvelio.app.remove.screen.editor.addtext.input.TextColorEpoxyController
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionLoading
/* waits with the kinds below that name them:
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionMessage
*/
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView
/* waits with the kinds below that name them:
import ixvelio.app.remove.screen.editor.customview.LoadTemplateBlock
*/
import ixvelio.app.remove.screen.editor.customview.TemplateMenuLoadingView
/* waits with the kinds below that name them:
import ixvelio.app.remove.screen.editor.stickers.StickerTab
import ixvelio.app.remove.screen.editor.stickers.StickerTabs
*/
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.filter.CollageFilterSubMenuView
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editbackground.ColorBackground as ColorBackgroundType
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState
import ixvelio.app.remove.screen.removebg.editbackground.hideBlockingMessage
import ixvelio.app.remove.screen.removebg.editbackground.PhotoBackground2 as ImageBackgroundType
import ixvelio.app.remove.screen.removebg.editbackground.showBlockingMessage
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewLayout
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
/* waits with the kinds below that name them:
import stickerdata.StickerTabsData
*/
import transform.TransformInfo
/* waits with the kinds below that name them:
import uistate.ErrorEvent
*/
import uievent.UiEvent
import app.watermark2.AppUtils
/* waits with the kinds below that name them:
import viewscope.ViewScope
*/
import insets.Flows as ViewUtils
import widgets.SaveButtonState

/**
 * Bound callable reference that forwards a collected state or event to the
 * screen handler selected by [caseIndex].
 */
class StateBindingDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /* waits for: AlleDorUiState's isGenerating, loading, rateLimitSeconds, categories, results, usage counts and pro preset previews, and AppContext, TooltipManager, MessageDialog and DialogActionCallback, which exist nowhere (AlleDorActivity's state holds images, effects, selectedEffect, resultPath, isProcessing)
    private fun renderAlleDor(value: Any?): Any {
        val state = value as AlleDorUiState
        val activity = receiver as AlleDorActivity
        val isGenerating = state.isGenerating
        activity.binding().loadingOverlay.visibility =
            if (state.loading != null || isGenerating) View.VISIBLE else View.GONE
        activity.binding().progressView.visibility = if (isGenerating) View.VISIBLE else View.GONE
        val bottomBar = activity.binding().bottomBar
        val currentResult = state.currentResult
        bottomBar.setButtonDoneEnabled(currentResult != null)
        val loading = state.loading
        if (loading != null) {
            activity.showLoading(activity.getString(loading.messageRes))
        } else {
            activity.hideLoading()
        }
        if (state.showRefreshTooltip) {
            TooltipManager.show(activity.binding().refreshButton, TooltipType.ANIME_REFRESH, 80, null)
            val viewModel = activity.viewModel()
            AppUtils.putBoolean(AppContext.get(), "IS_ANIME_REFRESH_TOOLTIP_SHOWED", true)
            // The tooltip is shown once. The preference records that it was shown, and resetting
            // the state flag stops the next emission from showing it again.
            viewModel.state.update { it.copy(showRefreshTooltip = false) }
        }
        val rateLimitSeconds = state.rateLimitSeconds
        if (rateLimitSeconds != null) {
            val seconds: Long = rateLimitSeconds
            // Splits whole seconds into minutes and seconds, so 125 becomes "2m5s" and 59 becomes
            // "0m59s".
            val waitTime = "${seconds / 60}m${seconds % 60}s"
            val builder = SpannableStringBuilder()
            val body = activity.getString(R.string.popup_error_rate_limit_body, waitTime)
            builder.append(body)
            // The wait time is shown in bold inside the message.
            val start = body.indexOf(waitTime)
            // This relies on the formatted body containing waitTime exactly as it was passed in,
            // because the bold span starts wherever indexOf finds it.
            val end = waitTime.length + start
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val message = SpannedString(builder)
            val title = activity.getString(R.string.popup_error_rate_limit_title)
            val onConfirm = DialogActionCallback(activity, 23)
            val iconRes: Int? = R.drawable.ic_server_outage
            val dialog = MessageDialog()
            dialog.message = message
            dialog.title = title
            dialog.onConfirm = onConfirm
            dialog.onCancel = null
            dialog.isCancelable = false
            dialog.iconRes = iconRes
            dialog.messageGravity = Gravity.CENTER
            dialog.onClose = null
            dialog.show(activity.supportFragmentManager, null)
            // Clearing rateLimitSeconds means the dialog is shown once per value. Without it,
            // every later emission of the same state would open another dialog.
            activity.viewModel().state.update { it.copy(rateLimitSeconds = null) }
        }
        val selectedEffect = state.selectedEffect
        activity.binding().noEffectButton.isSelected = selectedEffect == null
        val styleController = activity.styleController.value as AlleDorStyleEpoxyController
        val selectedCategory = state.selectedCategory
        styleController.setStyles(selectedCategory?.styles ?: emptyList())
        styleController.setSelectedStyle(selectedEffect?.styleId)
        activity.binding().usageView.bind(state.usageCount, state.usageLimit)
        // Category tabs are built only while the tab strip is empty. Categories that arrive or
        // change afterwards do not rebuild the tabs.
        if (activity.binding().categoryTabs.tabCount <= 0) {
            val categories = state.categories
            if (categories.isNotEmpty()) {
                val names = categories.map { it.name }
                for (categoryName in names) {
                    val tab = activity.binding().categoryTabs.newTab()
                    tab.setText(categoryName)
                    activity.binding().categoryTabs.addTab(tab)
                }
            }
        }
        // An empty path stands for "no generated result", so the original image is shown and
        // comparing is hidden.
        val filePath = currentResult?.filePath ?: ""
        if (filePath.length > 0) {
            activity.showImage(Uri.fromFile(File(filePath)))
            activity.binding().compareButton.visibility = View.VISIBLE
        } else {
            activity.showImage(activity.viewModel().originalImageUri())
            activity.binding().compareButton.visibility = View.GONE
        }
        val results = state.results
        // indexOf returns -1 when currentResult is null or not in the list, which turns undo off.
        // With 3 results and the current one at index 2, redo is off and undo is on.
        activity.binding().topAppBar.setUndoButtonEnabled(results.indexOf(currentResult) > 0)
        activity.binding().topAppBar.setRedoButtonEnabled(results.indexOf(currentResult) < results.size - 1)
        activity.binding().topAppBar.setBackButtonEnabled(currentResult != null)
        val showProPreset = !state.isPro && AppUtils.isTrue(selectedEffect?.isPresetPreviewAvailable())
        activity.binding().proPresetLayout.visibility = if (showProPreset) View.VISIBLE else View.GONE
        activity.binding().presetPreviewSlider.visibility = if (showProPreset) View.VISIBLE else View.GONE
        val preview = selectedEffect?.proPresetPreviews?.firstOrNull()
        if (preview != null) {
            activity.binding().presetPreviewSlider.setImages(preview.imageUrl ?: "", preview.resultUrl ?: "")
        }
        // Exactly one of Apply and Done is visible: Apply while the pro preset preview is offered,
        // Done otherwise.
        if (showProPreset) {
            activity.binding().bottomBar.setApplyButtonVisible(true)
            activity.binding().bottomBar.setDoneButtonVisible(false)
        } else {
            activity.binding().bottomBar.setApplyButtonVisible(false)
            activity.binding().bottomBar.setDoneButtonVisible(true)
        }
        return Unit
    }
    */

    /* waits for: AiHairUiState's isGenerating, loading, rateLimitSeconds, styles, results, usage counts and pro preset previews, which exist nowhere (AiHairActivity renders its own state)
    private fun renderAiHair(value: Any?): Any {
        val state = value as AiHairUiState
        val activity = receiver as AiHairActivity
        val isGenerating = state.isGenerating
        activity.binding().loadingOverlay.visibility =
            if (state.loading != null || isGenerating) View.VISIBLE else View.GONE
        activity.binding().progressView.visibility = if (isGenerating) View.VISIBLE else View.GONE
        val bottomBar = activity.binding().bottomBar
        val currentResult = state.currentResult
        bottomBar.setButtonDoneEnabled(currentResult != null)
        val loading = state.loading
        if (loading != null) {
            activity.showLoading(activity.getString(loading.messageRes))
        } else {
            activity.hideLoading()
        }
        if (state.showRefreshTooltip) {
            TooltipManager.show(activity.binding().refreshButton, TooltipType.ANIME_REFRESH, 80, null)
            val viewModel = activity.viewModel()
            AppUtils.putBoolean(AppContext.get(), "IS_ANIME_REFRESH_TOOLTIP_SHOWED", true)
            viewModel.state.update { it.copy(showRefreshTooltip = false) }
        }
        val rateLimitSeconds = state.rateLimitSeconds
        if (rateLimitSeconds != null) {
            val seconds: Long = rateLimitSeconds
            val waitTime = "${seconds / 60}m${seconds % 60}s"
            val builder = SpannableStringBuilder()
            val body = activity.getString(R.string.popup_error_rate_limit_body, waitTime)
            builder.append(body)
            // The wait time is shown in bold inside the message.
            val start = body.indexOf(waitTime)
            val end = waitTime.length + start
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val message = SpannedString(builder)
            val title = activity.getString(R.string.popup_error_rate_limit_title)
            val onConfirm = DialogActionCallback(activity, 24)
            val iconRes: Int? = R.drawable.ic_server_outage
            val dialog = MessageDialog()
            dialog.message = message
            dialog.title = title
            dialog.onConfirm = onConfirm
            dialog.onCancel = null
            dialog.isCancelable = false
            dialog.iconRes = iconRes
            dialog.messageGravity = Gravity.CENTER
            dialog.onClose = null
            dialog.show(activity.supportFragmentManager, null)
            activity.viewModel().state.update { it.copy(rateLimitSeconds = null) }
        }
        val selectedStyle = state.selectedStyle
        activity.binding().noStyleButton.isSelected = selectedStyle == null
        val styleController = activity.styleController.value as AiHairStyleEpoxyController
        styleController.setStyles(state.styles)
        styleController.setSelectedStyle(selectedStyle?.styleId)
        activity.binding().usageView.bind(state.usageCount, state.usageLimit)
        val filePath = currentResult?.filePath ?: ""
        if (filePath.length > 0) {
            activity.showImage(Uri.fromFile(File(filePath)))
            activity.binding().compareButton.visibility = View.VISIBLE
        } else {
            activity.showImage(activity.viewModel().originalImageUri())
            activity.binding().compareButton.visibility = View.GONE
        }
        val results = state.results
        activity.binding().topAppBar.setUndoButtonEnabled(results.indexOf(currentResult) > 0)
        activity.binding().topAppBar.setRedoButtonEnabled(results.indexOf(currentResult) < results.size - 1)
        activity.binding().topAppBar.setBackButtonEnabled(currentResult != null)
        val showProPreset = !state.isPro && AppUtils.isTrue(selectedStyle?.isPresetPreviewAvailable())
        activity.binding().proPresetLayout.visibility = if (showProPreset) View.VISIBLE else View.GONE
        activity.binding().presetPreviewSlider.visibility = if (showProPreset) View.VISIBLE else View.GONE
        val preview = selectedStyle?.proPresetPreviews?.firstOrNull()
        if (preview != null) {
            activity.binding().presetPreviewSlider.setImages(preview.imageUrl ?: "", preview.resultUrl ?: "")
        }
        if (showProPreset) {
            activity.binding().bottomBar.setApplyButtonVisible(true)
            activity.binding().bottomBar.setDoneButtonVisible(false)
        } else {
            activity.binding().bottomBar.setApplyButtonVisible(false)
            activity.binding().bottomBar.setDoneButtonVisible(true)
        }
        return Unit
    }
    */

    /* waits for: TextStyleState and FontLoader, which exist nowhere; EditorTextInputActivity's binding has other views (alignLeft, spacingSlider, strokeSizeSlider, edtText) and it renders its TextInputData itself
    private fun renderTextStyle(value: Any?): Any {
        val state = value as TextStyleState
        val activity = receiver as EditorTextInputActivity
        (activity.fontController.value as FontEpoxyController).setSelectedFont(state.font)
        val letterSpacing = state.letterSpacing
        activity.binding.letterSpacingSlider.value = letterSpacing
        val lineHeight = state.lineHeight
        activity.binding.lineHeightSlider.value = lineHeight.toFloat()
        val alignment = state.alignment
        activity.binding.alignLeftButton.isSelected = alignment == TextAlignment.LEFT
        activity.binding.alignCenterButton.isSelected = alignment == TextAlignment.CENTER
        activity.binding.alignRightButton.isSelected = alignment == TextAlignment.RIGHT
        val isBold = state.isBold
        activity.binding.boldButton.isSelected = isBold
        val isItalic = state.isItalic
        activity.binding.italicButton.isSelected = isItalic
        val isUnderline = state.isUnderline
        activity.binding.underlineButton.isSelected = isUnderline
        val isStrikethrough = state.isStrikethrough
        activity.binding.strikethroughButton.isSelected = isStrikethrough
        val opacity = state.opacity
        activity.binding.opacitySlider.value = opacity
        val outlineColor = state.outlineColor
        (activity.outlineColorController.value as TextColorEpoxyController).setSelectedItem(outlineColor)
        val outlineWidth = state.outlineWidth
        activity.binding.outlineWidthSlider.value = outlineWidth
        val outlineOffset = state.outlineOffset
        activity.binding.outlineOffsetSlider.value = outlineOffset
        val shadowColor = state.shadowColor
        (activity.shadowColorController.value as TextColorEpoxyController).setSelectedItem(shadowColor)
        val shadowOpacity = state.shadowOpacity
        activity.binding.shadowOpacitySlider.value = shadowOpacity
        val shadowBlur = state.shadowBlur
        activity.binding.shadowBlurSlider.value = shadowBlur
        val shadowAngle = state.shadowAngle
        activity.binding.shadowAngleSlider.value = shadowAngle
        val shadowDistance = state.shadowDistance
        activity.binding.shadowDistanceSlider.value = shadowDistance
        val typeface = FontLoader.load(state.font, activity)
        val input = activity.binding.textInput
        if (isBold && !isItalic) {
            input.setTypeface(typeface, Typeface.BOLD)
        } else if (isItalic && !isBold) {
            input.setTypeface(typeface, Typeface.ITALIC)
        } else if (isBold && isItalic) {
            input.setTypeface(typeface, Typeface.BOLD_ITALIC)
        } else {
            input.typeface = typeface
        }
        // Letter spacing is applied in ems, so a slider value of 5 becomes 0.5.
        input.letterSpacing = letterSpacing / 10.0f
        // This maps by declaration position in TextAlignment, not by name, so reordering the enum
        // constants changes which gravity each one gets.
        val gravity = when (alignment.ordinal) {
            0 -> Gravity.START
            1 -> Gravity.END
            2 -> Gravity.CENTER
            else -> throw NoWhenBranchMatchedException()
        }
        input.gravity = gravity
        // lineHeight is a percentage. At 100 the current pixel line height is captured as the
        // base, and any other value scales that base with integer math: a base of 40 at 150 gives
        // 60. The base is only refreshed while the value is 100.
        if (lineHeight == 100) {
            activity.baseLineHeight = input.lineHeight
        } else {
            val lineHeightPx = activity.baseLineHeight * lineHeight / 100
            MaskState.setLineHeight(activity.binding.textInput, lineHeightPx)
        }
        // Each flag is set or cleared on its own with bitwise operations, so other paint flags on
        // the input are kept.
        if (isUnderline) {
            input.paintFlags = input.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else if ((input.paintFlags and Paint.UNDERLINE_TEXT_FLAG) > 0) {
            input.paintFlags = input.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        if (isStrikethrough) {
            input.paintFlags = input.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else if ((input.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
            input.paintFlags = input.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        val textColor = state.textColor
        if (textColor != null) {
            (activity.textColorController.value as TextColorEpoxyController).setSelectedItem(textColor)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. This
            // call must come before the alpha step, which reads currentTextColor back.
            activity.binding.textInput.setTextColor(Color.parseColor(textColor))
        }
        // Opacity is a percentage mapped onto the alpha byte of the text color.
        val alpha = (opacity * 2.55).toInt()
        // This keeps the RGB of the current text color and replaces only the alpha. Opacity 50
        // gives (50 * 2.55).toInt() = 127, which is 0x7F in the top byte; 100 gives 255.
        val color = (alpha shl 24) or (input.currentTextColor and 0xffffff)
        input.setTextColor(color)
        input.setHintTextColor(color)
        input.outlineColor = if (outlineColor != null) Color.parseColor(outlineColor) else null
        input.outlineWidth = outlineWidth
        input.outlineOffset = outlineOffset
        input.invalidate()
        if (shadowColor != null) {
            // Shadow opacity uses the same percent-to-alpha mapping as the text. The angle is in
            // degrees and the offset is distance along it: 0° with distance 10 gives dx 10, dy 0.
            // At 90° the shadow falls 10 pixels down, because screen y grows downward. Blur is
            // divided by 10 to get the radius.
            val shadowArgb = ((shadowOpacity * 2.55).toInt() shl 24) or (Color.parseColor(shadowColor) and 0xffffff)
            val angle = Math.toRadians(shadowAngle.toDouble())
            input.setShadowLayer(
                shadowBlur / 10.0f,
                Math.cos(angle).toFloat() * shadowDistance,
                Math.sin(angle).toFloat() * shadowDistance,
                shadowArgb,
            )
        } else {
            // A radius of 0 removes the shadow layer, so a null shadowColor clears any earlier
            // shadow.
            input.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
        }
        return Unit
    }
    */

    private fun renderEditBackground(value: Any?): Any {
        val state = value as EditBackgroundState
        val fragment = receiver as EditBackgroundFragment
        val image = state.bitmap
        if (image != null) {
            fragment.binding!!.vSnapPad.setInitialImageBitmap(image)
        }
        val backgroundTypes = state.backgroundTypes ?: emptyList()
        val selection = state.background
        val selectedItemId = selection?.second
        if (backgroundTypes.isNotEmpty()) {
            // Tabs are rebuilt only when there are fewer tabs than background types. A list that
            // shrinks or stays the same size keeps the existing tabs.
            if (fragment.binding!!.typeTabs.tabCount < backgroundTypes.size) {
                fragment.binding!!.typeTabs.removeAllTabs()
                // Listeners are removed before the rebuild and added again after all tabs exist.
                // Otherwise addTab selecting the first tab would fire the old listener while the
                // tabs are half built.
                fragment.binding!!.typeTabs.clearOnTabSelectedListeners()
                for (type in backgroundTypes) {
                    val tab = fragment.binding!!.typeTabs.newTab()
                    tab.setText(type.name)
                    fragment.binding!!.typeTabs.addTab(tab)
                }
                val listener = fragment.tabSelectedListener
                fragment.binding!!.typeTabs.addOnTabSelectedListener(listener)
            }
            val selectedTabPosition = fragment.binding!!.typeTabs.selectedTabPosition
            val selectedTab = state.mode
            // A tab is selected only when it differs from the current one, so the tab listener is
            // not fired again on every emission.
            if (selectedTabPosition != selectedTab) {
                fragment.binding!!.typeTabs.getTabAt(selectedTab)?.select()
            }
            // selectedTab must be a valid index into backgroundTypes, or this throws
            // IndexOutOfBoundsException.
            val type = backgroundTypes[selectedTab]
            val controller = fragment.backgroundSelectionController
            controller.backgroundType = type
            controller.selectedItemId = selectedItemId
        }
        val opacity = state.colorOpacity
        val blur = state.strength
        if (selection != null) {
            val type = selection.first
            val itemId = selection.second
            if (type is ImageBackgroundType) {
                fragment.binding!!.vSnapPad.setImageBackground(itemId, blur, state.maskTransform ?: TransformInfo())
            } else {
                // A selection type must be either ImageBackgroundType or ColorBackgroundType; any
                // other type throws.
                if (type !is ColorBackgroundType) {
                    throw NoWhenBranchMatchedException()
                }
                fragment.binding!!.vSnapPad.setColorBackground(itemId, opacity)
            }
        }
        // One slider serves two purposes: it edits opacity for a color background and blur for
        // everything else.
        if (selection != null) {
            val type = selection.first
            if (type != null) {
                if (type is ColorBackgroundType) {
                    fragment.binding!!.sliderLabel.text = fragment.getString(R.string.edit_background_label_opacity)
                    fragment.binding!!.slider.value = opacity
                } else {
                    fragment.binding!!.sliderLabel.text = fragment.getString(R.string.edit_background_label_blur)
                    fragment.binding!!.slider.value = blur
                }
            }
        }
        if (state.isSaved) {
            val savedUri = state.savedUri
            if (savedUri != null) {
                val listener = fragment.activity as? ImageSavedListener
                listener?.onImageSaved(savedUri, "remove_background")
                // Resetting isSaved makes the save listener and the saved-image counter run once
                // per save, not once per emission.
                fragment.viewModel.uiState.update { it.copy(isSaved = false) }
                // This is a persisted count of saved remove-background images, raised by one per
                // completed save.
                val savedCount = AppUtils.getInt(fragment.requireContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1
                AppUtils.putInt(fragment.requireContext(), "SAVED_REMOVE_BG_IMAGE_COUNT", savedCount)
            }
        }
        val loading = state.uiEvent
        if (loading != null) {
            val messageRes = loading.resId
            // A messageRes of 0 means "no message", so the loading block receives null in place of
            // a resource id.
            val message: Int? = if (messageRes == 0) null else messageRes
            fragment.viewLifecycleOwner.lifecycleScope.launch { showBlockingMessage(message, fragment) }
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch { hideBlockingMessage(fragment) }
        }
        val objectLayerView = fragment.binding!!.vSnapPad.getObjectLayerView()
        objectLayerView.setTransformInfo(state.transform ?: TransformInfo())
        fragment.updateButtonStates()
        /* waits for: a save count in EditBackgroundState and BaseViewModel.isLimitReached, which exist
           nowhere (the screen's save is a plain button)
        // The save button shows LIMIT once the view model reports the "editor_preview" limit as
        // reached, and ENABLE otherwise.
        val saveState = if (BaseViewModel.isLimitReached(fragment.viewModel(), "editor_preview")) {
            SaveButtonState.LIMIT
        } else {
            SaveButtonState.ENABLE
        }
        fragment.binding!!.saveButton.setState(saveState)
        fragment.binding!!.saveButton.setCounter(state.saveCount)
        */
        return Unit
    }

    /**
     * Each caseIndex fixes both the receiver type and the type of value, so a mismatched pair
     * fails with ClassCastException at the first cast. The continuation argument is never read,
     * and every branch finishes with Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (caseIndex) {
            // Cases 0 and 1 route events to the same fragment handler.
            0 -> {
                RemoveBackgroundMainEditorFragment.handleEvent(receiver as RemoveBackgroundMainEditorFragment, value as UiEvent)
            }
            1 -> {
                RemoveBackgroundMainEditorFragment.handleEvent(receiver as RemoveBackgroundMainEditorFragment, value as UiEvent)
            }
            // The done button is set twice in this branch, first from the image and later from the
            // mask. The mask call runs last, so it decides the final state.
            2 -> {
                val state = value as MainEditorUiModel
                val fragment = receiver as RemoveBackgroundMainEditorFragment
                val image = state.editingBitmap
                if (image != null) {
                    (fragment.binding!!.editorView as RemoveBackgroundEditorView).setInitialImageBitmap(image)
                    /* waits for: EditorViewHelper, which exists nowhere (the editor view fits its picture itself)
                    EditorViewHelper.fitImage(fragment, fragment._binding!!.editorView as RemoveBackgroundEditorView, image)
                    */
                }
                val mask = state.maskBitmap
                if (mask != null) {
                    (fragment.binding!!.editorView as RemoveBackgroundEditorView).setMaskBitmap(mask)
                }
                (fragment.binding!!.editorView as RemoveBackgroundEditorView).setBrushMode(state.brushMode)
                (fragment.binding!!.bottomBar as EditorBottomBar).setButtonDoneEnabled(state.editingBitmap != null)
                if (state.shouldShowSaveImagePopup) {
                    val savedUri = state.exportedImageUri
                    if (savedUri != null) {
                        // The pending save is cleared before the listener is notified, so a state emitted
                        // during that callback does not count the save a second time.
                        fragment.editViewModel.state.update { it.copy(shouldShowSaveImagePopup = false) }
                        val savedCount = AppUtils.getInt(fragment.requireContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1
                        AppUtils.putInt(fragment.requireContext(), "SAVED_REMOVE_BG_IMAGE_COUNT", savedCount)
                        val listener = fragment.activity as? ImageSavedListener
                        listener?.onImageSaved(savedUri, "remove_background")
                    }
                }
                (fragment.binding!!.bottomBar as EditorBottomBar).setButtonDoneEnabled(mask != null)
                /* waits for: refreshControls, which exists nowhere
                fragment.refreshControls()
                */
            }
            /* waits for: the main editor's editorstate.* states (RemoveToolState, ToolHint, AssistantState, TemplatesState, EditorState, TopBarState, SaveImageEvent), StickerTab, ViewScope and BaseActivity, which exist nowhere; MainEditorActivity renders its own state through editor/MainEditorObservers
            3 -> {
                val state = value as RemoveToolState
                val activity = receiver as MainEditorActivity
                val toolId = state.toolId
                // Only the remove_text and remove_wire tools use a mask overlay; every other tool
                // hides the mask and its hint.
                if (toolId != "remove_text" && toolId != "remove_wire") {
                    activity.binding().canvasView.setMaskVisible(false)
                    activity.binding().maskHint.visibility = View.GONE
                } else {
                    if (state.pendingRequest != null) {
                        // A pending request is applied in a coroutine on the activity's lifecycle
                        // scope. When there is nothing pending, any loading UI is dismissed.
                        activity.lifecycleScope.launch(block = ApplyRemoveRequestBlock(activity, state, null))
                    } else {
                        activity.hideLoading()
                    }
                    // The remove_text tool reads the text mask and the remove_wire tool reads the
                    // wire mask. Only MaskReady shows the overlay.
                    val maskState = if (toolId == "remove_text") state.textMask else state.wireMask
                    when (maskState) {
                        MaskNone, MaskLoading, MaskFailed -> {
                            activity.binding().canvasView.setMaskVisible(false)
                            activity.binding().maskHint.visibility = View.GONE
                        }
                        is MaskReady -> {
                            activity.binding().canvasView.setMaskVisible(true)
                            activity.binding().maskHint.visibility = View.VISIBLE
                            activity.binding().canvasView.setMaskBitmap(maskState.bitmap)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            4 -> {
                val hint = value as ToolHint?
                val activity = receiver as MainEditorActivity
                // A null hint hides the popup. A non-null hint only updates the popup when one
                // already exists; none is created here.
                if (hint != null) {
                    val popup = activity.hintPopup
                    if (popup != null) {
                        popup.setShowing(true)
                        val popupBinding = popup.binding as HintPopupBinding?
                        if (popupBinding != null) {
                            popupBinding.iconView.setImageResource(hint.imageRes)
                            // If the popup has no content view yet, the anchor view's context is
                            // used to resolve the hint text.
                            val context = popup.contentView?.context ?: popup.anchorView.context
                            popupBinding.textView.text = context.getString(hint.textRes)
                        }
                    }
                } else {
                    activity.hintPopup?.setShowing(false)
                }
            }
            5 -> {
                val state = value as AssistantState
                val activity = receiver as MainEditorActivity
                val menuAssistant = activity.binding().menuView.menuAssistant
                val status = state.status
                if (status != null) {
                    menuAssistant.setStatusVisible(true)
                    val menuBinding = menuAssistant.binding
                    // SuggestionLoading shows the fixed loading text. A SuggestionMessage shows
                    // its resolved text and hides the status line when that text is empty.
                    if (status == SuggestionLoading) {
                        (menuBinding.errorText as TextView).visibility = View.GONE
                        val statusText = menuBinding.statusText as TextView
                        statusText.visibility = View.VISIBLE
                        statusText.text = menuAssistant.resources.getString(R.string.ai_suggest_tool_loading_message)
                    } else {
                        if (status !is SuggestionMessage) {
                            throw NoWhenBranchMatchedException()
                        }
                        val text = kotlin.jvm.internal.l_2.G(status, menuAssistant.resources)
                        (menuBinding.statusText as TextView).visibility = if (text.length > 0) View.VISIBLE else View.GONE
                        (menuBinding.statusText as TextView).text = text
                        (menuBinding.errorText as TextView).visibility = View.GONE
                    }
                    val canvasView = activity.binding().canvasView
                    ((canvasView.binding.assistantOverlay as OverlayBinding).container as FrameLayout).visibility = View.VISIBLE
                    val shimmerView = canvasView.shimmerView
                    if (shimmerView != null) {
                        ShimmerLoadingView.start(shimmerView)
                    }
                } else {
                    menuAssistant.setStatusVisible(false)
                    val canvasView = activity.binding().canvasView
                    ((canvasView.binding.assistantOverlay as OverlayBinding).container as FrameLayout).visibility = View.GONE
                    // The shimmer is stopped by hand: the animation flag is cleared, the frame
                    // callback is removed, and the start time is reset. The view then redraws
                    // without the effect.
                    val shimmerView = canvasView.shimmerView
                    if (shimmerView != null) {
                        shimmerView.isAnimating = false
                        shimmerView.choreographer.removeFrameCallback(shimmerView)
                        shimmerView.startTimeNanos = 0L
                        shimmerView.invalidate()
                    }
                }
                val message = state.message
                if (message != null) {
                    activity.binding().loadingOverlay.visibility = View.VISIBLE
                    val text = kotlin.jvm.internal.l_2.G(message, menuAssistant.resources)
                    val dialog = activity.loadingDialog
                    // With no dialog yet, one is shown. An existing dialog that is attached only
                    // has its text updated. An existing dialog that is not yet attached is left
                    // alone.
                    if (dialog == null) {
                        activity.showLoading(text)
                    } else if (dialog.isAdded) {
                        dialog.requireBinding().messageView.text = text
                    }
                } else {
                    activity.hideLoading()
                    // Dropping the reference means the next message opens a new dialog instead of
                    // updating a dismissed one.
                    activity.loadingDialog = null
                    activity.binding().loadingOverlay.visibility = View.GONE
                }
                (menuAssistant.binding.actionsLayout as LinearLayout).visibility =
                    if (state.showActions) View.VISIBLE else View.GONE
                // Three groups that are not loading use one column. Four or more groups, or any
                // loading state, use two.
                val toolGroups = state.toolGroups ?: emptyList()
                val isLoading = state.isLoading
                // A single column is enough for a short list that is not loading.
                val spanCount = if (toolGroups.size < 4 && !isLoading) 1 else 2
                val layoutManager = menuAssistant.layoutManager
                // spanCount is assigned only when it changes, which avoids a needless relayout on
                // every emission.
                if (layoutManager.spanCount != spanCount) {
                    layoutManager.spanCount = spanCount
                }
                val controller = menuAssistant.controller
                controller.setToolGroups(toolGroups)
                controller.setLoading(isLoading)
                menuAssistant.setSelectedToolGroup(state.selectedToolGroup)
            }
            6 -> {
                val state = value as TemplatesState
                val activity = receiver as MainEditorActivity
                // The first setState flag is true only for Loading, and the second only for
                // Unavailable. TemplatesIdle leaves the loading view as it is.
                if (state == TemplatesUnavailable) {
                    (activity.binding().menuView.menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(false, true)
                } else if (state is TemplatesLoaded) {
                    val menuTemplate = activity.binding().menuView.menuTemplate
                    (menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(false, false)
                    menuTemplate.setTemplateCategories(state.categories)
                } else if (state == TemplatesLoading) {
                    (activity.binding().menuView.menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(true, false)
                } else if (state != TemplatesIdle) {
                    throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val stickerTabs = value as List<StickerTab>
                val activity = receiver as MainEditorActivity
                // The default tab always comes first. An empty list leaves the current sticker
                // tabs unchanged.
                if (stickerTabs.isNotEmpty()) {
                    val menuSticker = activity.binding().menuView.menuSticker
                    val tabs = arrayListOf(StickerTabs.defaultTab)
                    tabs.addAll(stickerTabs)
                    menuSticker.setTabs(StickerTabsData(tabs))
                }
            }
            8 -> {
                val state = value as EditorState
                val activity = receiver as MainEditorActivity
                activity.binding().canvasView.setPreviewImage(state.previewImage)
                activity.bindPreview(activity.binding().canvasView, state.previewImage)
                val menuView = activity.binding().menuView
                menuView.setReachLimit(state.isReachLimit)
                menuView.setSelectedService(state.selectedService)
                val menuTemplate = menuView.menuTemplate
                val template = state.template
                menuTemplate.setRevertButtonEnabled(template != null)
                menuView.menuTemplate.setSelectedTemplate(template)
                activity.showTool(state.activeTool)
                activity.binding().menuView.menuFilter.setFilterTabs(state.filterTabs)
                val menuFilter = activity.binding().menuView.menuFilter
                val filter = state.filter
                menuFilter.setSelectedFilter(filter?.lut)
                // The filter slider stays visible only if it was already showing and the selected
                // LUT can be adjusted. Selecting a filter does not open the slider by itself.
                val showFilterSlider = if (activity.isFilterSliderShown || activity.binding().filterSlider.visibility == View.VISIBLE) {
                    AppUtils.isTrue(filter?.lut?.canAdjust())
                } else {
                    false
                }
                activity.setFilterSliderVisible(showFilterSlider)
                if (AppUtils.isTrue(filter?.lut?.canAdjust())) {
                    // Intensity is pushed to the slider whenever the LUT is adjustable, even while
                    // the slider is hidden.
                    activity.binding().filterSlider.value = filter!!.intensity
                }
                activity.binding().menuView.menuAdjust.bindState(state.adjustments)
                val lut = filter?.lut
                // The pro badge is set again at the end of this branch from state.usesPremium().
                // That later call is the one that remains.
                activity.setProBadgeVisible(lut != null && lut.premium)
                val graphicView = activity.binding().canvasView.binding.graphicView as EditorGraphicView
                graphicView.resetSelection()
                val graphicIds: List<Int> = state.graphics?.ids ?: emptyList()
                // Remove views whose ids are no longer in the state.
                val staleViews = graphicView.graphicContainer.children.toList().filter { !graphicIds.contains(it.id) }
                // Stale views are collected into a list before removal, so the container is not
                // changed while its children are being iterated.
                for (view in staleViews) {
                    graphicView.graphicContainer.removeView(view)
                }
                // Add back known views whose ids are in the state but not shown.
                val missingIds = graphicIds.filter { id ->
                    !graphicView.graphicContainer.children.toList().map { it.id }.contains(id)
                }
                // Only views already known to graphicViews can be added back. An id without a
                // matching view is skipped.
                for (id in missingIds) {
                    val view = graphicView.graphicViews.firstOrNull { (it as View).id == id } as View?
                    if (view != null) {
                        graphicView.graphicContainer.addView(view)
                    }
                }
                if (template != null) {
                    val canvasView = activity.binding().canvasView
                    val layerRepository = activity.layerRepository.value as LayerRepository
                    // The previous template load is cancelled before layers are cleared, so two
                    // loads cannot add layers to the same container.
                    canvasView.templateJob?.cancel(null)
                    val canvasBinding = canvasView.binding
                    (canvasBinding.previewLayout as EditorPreviewLayout).setAspectRatio(template.aspectRatio)
                    val layersToRemove = ArrayList<View>()
                    val previewView = canvasBinding.previewView as EditorPreviewView
                    val layerContainerView = previewView.layerContainerView
                    // Every layer except the background view is removed. Children are collected
                    // first, so removal does not disturb the iteration.
                    for (child in layerContainerView.children) {
                        if (child != previewView.layerContainerView.backgroundView) {
                            layersToRemove.add(child)
                        }
                    }
                    for (view in layersToRemove) {
                        previewView.layerContainerView.removeView(view)
                    }
                    canvasView.templateJob = ViewScope.of(canvasView).launch(
                        block = LoadTemplateBlock(layerRepository, null, canvasView, template),
                    )
                }
                activity.binding().canvasView.setTemplatePreviewVisible(template != null)
                activity.lifecycleScope.launch(block = RefreshEditorBlock(activity, null))
                activity.setProBadgeVisible(state.usesPremium())
            }
            9 -> {
                val state = value as TopBarState
                val activity = receiver as MainEditorActivity
                val topAppBar = activity.binding().topAppBar
                topAppBar.setUndoButtonEnabled(state.canUndo)
                topAppBar.setRedoButtonEnabled(state.canRedo)
                topAppBar.setSaveButtonState(state.saveButtonState)
                topAppBar.setSaveCount(state.saveCount)
                // The preview button is shown only when there is something to undo, that is, when
                // the image differs from where editing began.
                activity.binding().btnPreview.visibility = if (state.canUndo) View.VISIBLE else View.GONE
            }
            10 -> {
                val event = value as SaveImageEvent
                val activity = receiver as MainEditorActivity
                if (event.shouldShow) {
                    val callback = ActivityCallback(activity, 1)
                    BaseActivity.showSaveResult(activity, event.result, callback, null, 54)
                    // The same result is stored back with shouldShow false, so the save result is
                    // shown once and the result itself stays available.
                    activity.viewModel().saveEvent.update { SaveImageEvent(it.result, false) }
                }
            }
            */
            /* waits for: MaskEditorState, which exists nowhere; MelvoVanRemoveBackgroundMainEditorActivity holds only its compare
            11 -> {
                val state = value as MaskEditorState
                val activity = receiver as MelvoVanRemoveBackgroundMainEditorActivity
                val image = state.image
                if (image != null) {
                    activity.binding().editorView.setInitialImageBitmap(image)
                }
                val mask = state.mask
                if (mask != null) {
                    activity.binding().editorView.setMaskBitmap(mask)
                }
                activity.binding().editorView.setBrushMode(state.brushMode)
                // Done is enabled only once a mask exists.
                activity.binding().doneButton.isEnabled = mask != null
            }
            */
            /* waits for: restoration.RestorationState (mode, loading, result URL), RestorationMode and LoadBeforeImageBlock, which exist nowhere; RestorationActivity's state holds the image path
            12 -> {
                val state = value as RestorationState
                val activity = receiver as RestorationActivity
                // When a loading value is present, the branch below sets the overlay visibility
                // again, so that later value is the one that stays.
                activity.binding().loadingOverlay.visibility = if (state.isProcessing) View.VISIBLE else View.GONE
                activity.binding().processingView.visibility = if (state.isProcessing) View.VISIBLE else View.GONE
                val loading = state.loading
                if (loading != null) {
                    val messageRes = loading.messageRes
                    // A messageRes of 0 means no text, and showLoading receives an empty string.
                    val message = if (messageRes != 0) activity.getString(messageRes) else null
                    activity.showLoading(message ?: "")
                    activity.binding().loadingOverlay.visibility = View.VISIBLE
                } else {
                    activity.hideLoading()
                    activity.binding().loadingOverlay.visibility = View.GONE
                }
                val mode = state.mode
                // The video result fragment is added only if no fragment with its tag exists.
                // commitAllowingStateLoss lets the transaction run even after the activity's state
                // has been saved.
                if (mode == RestorationMode.IMAGE) {
                    activity.showImageResult()
                } else if (activity.supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment") == null) {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.media_container, RestorationVideoResultFragment(), "RestorationVideoResultFragment")
                        .commitAllowingStateLoss()
                }
                // The button for the current mode is disabled, and the button for the other mode
                // is enabled.
                val isImage = mode == RestorationMode.IMAGE
                activity.binding().imageModeButton.isEnabled = !isImage
                activity.binding().videoModeButton.isEnabled = isImage
                val resultUrl = state.resultUrl
                // Result actions appear only for a non-empty result URL.
                activity.binding().resultActionsView.visibility =
                    if (resultUrl != null && resultUrl.length != 0) View.VISIBLE else View.GONE
                ViewUtils.setBottomInset(activity.binding().contentContainer, 0.0f)
                ViewUtils.setBottomInset(activity.binding().loadingOverlay, 46.0f)
            }
            13 -> {
                val state = value as RestorationState
                val fragment = receiver as RestorationImageResultFragment
                val originalUrl = state.originalUrl
                if (originalUrl != null) {
                    (requireNotNull(fragment._binding).slider as BeforeAfterImageSlider).setPlaceholder(originalUrl)
                    (requireNotNull(fragment._binding).slider as BeforeAfterImageSlider).setBeforeImage(originalUrl)
                    fragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = LoadBeforeImageBlock(fragment, originalUrl, null),
                    )
                }
                val resultUrl = state.resultUrl
                if (resultUrl != null) {
                    (requireNotNull(fragment._binding).slider as BeforeAfterImageSlider).setAfterImage(resultUrl, true)
                }
            }
            */
            /* waits for: LayerEditorActivity's proPresetMenuLayout, which exists nowhere
            14 -> {
                val isVisible = value as Boolean
                val activity = receiver as LayerEditorActivity
                // While the pro preset menu is open, template clicks are turned off.
                activity.binding().proPresetMenuLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
                activity.binding().templateView.setTemplateClickable(!isVisible)
            }
            */
            /* waits for: collagestate.CollageState and CollageHistoryState, AnalyticsProvider and ProPresetBannerView, which exist nowhere; MineBexActivity renders its own state
            15 -> {
                val state = value as CollageState
                val activity = receiver as MineBexActivity
                val layoutMenu = (activity.binding.mainMenu as MineBexMainMenuView).layoutMenu
                layoutMenu.setSelectedRatioItem(state.ratioItem)
                val template = state.template
                layoutMenu.setSelectedTemplate(template)
                val backgroundMenu = (activity.binding.mainMenu as MineBexMainMenuView).backgroundMenu
                val background = state.background
                backgroundMenu.setBackground(background)
                val borderMenu = (activity.binding.mainMenu as MineBexMainMenuView).borderMenu
                val borderSize = state.borderSize
                borderMenu.setBorderSize(borderSize)
                val cornerRadius = state.cornerRadius
                borderMenu.setCornerRadius(cornerRadius)
                val filterMenu = (activity.binding.mainMenu as MineBexMainMenuView).filterMenu
                val filter = state.filter
                filterMenu.setSelectedFilter(filter?.lut)
                val adjustMenu = (activity.binding.mainMenu as MineBexMainMenuView).adjustMenu
                val adjustments = state.adjustments
                adjustMenu.bindState(adjustments)
                val selection = state.selection
                if (selection != null) {
                    // The frame-edit analytics event fires only when the sub menu goes from hidden
                    // to visible, not on every emission while a frame stays selected.
                    if ((activity.binding.subMenu as MineBexSubMenuView).visibility != View.VISIBLE) {
                        val bundle = Bundle()
                        AnalyticsProvider.get().logEvent("COLLAGE_FRAME_EDIT_LAUNCH", bundle)
                    }
                    (activity.binding.subMenu as MineBexSubMenuView).visibility = View.VISIBLE
                } else {
                    (activity.binding.subMenu as MineBexSubMenuView).visibility = View.GONE
                    val adjustSubMenu = activity.binding.adjustSubMenu as CollageAdjustSubMenuView
                    // When nothing is selected, the adjust and filter sub-panels are closed along
                    // with the sub menu.
                    adjustSubMenu.panelAnimator.animate(null, false)
                    (activity.binding.filterSubMenu as CollageFilterSubMenuView).panelAnimator.animate(null, false)
                }
                val canvasView = activity.binding.canvasView as MineBexCanvasView
                val layoutParams = canvasView.layoutParams as ConstraintLayout.LayoutParams
                // The canvas aspect ratio always follows the selected ratio item, even when there
                // is no template.
                layoutParams.dimensionRatio = state.ratioItem.dimensionRatio
                canvasView.layoutParams = layoutParams
                // Canvas content is updated only while a template is set.
                if (template != null) {
                    canvasView.setBorderSize(borderSize)
                    canvasView.setCornerRadius(cornerRadius)
                    canvasView.setBackground(background)
                    canvasView.setTransforms(state.transforms)
                    canvasView.setSelectedItem(selection?.itemId)
                    canvasView.applyFilter(filter, adjustments)
                }
                // The pro banner needs both a template that requires pro and a user who is not
                // pro.
                val showProBanner = (template != null && template.requiredPro == true) && !AppUtils.isPro()
                (activity.binding.proBanner as ProPresetBannerView).visibility =
                    if (showProBanner) View.VISIBLE else View.GONE
            }
            16 -> {
                val state = value as CollageHistoryState
                val activity = receiver as MineBexActivity
                val canUndo = state.canUndo
                (activity.binding.topAppBar as EditorTopAppBar).setUndoButtonEnabled(canUndo)
                (activity.binding.topAppBar as EditorTopAppBar).setRedoButtonEnabled(state.canRedo)
            }
            */
            17 -> {
                (receiver as BackgroundMenuView).setBgImages(value as List<Nothing>)
            }
            /* waits for: renderers.StateRenderer and renderstate.RenderState, which exist nowhere
            18 -> {
                (receiver as StateRenderer).render(value as RenderState)
            }
            */
            19 -> {
                // SubscriptionStatusCollector's purchases paired with their products.
                (receiver as SubscriptionViewModel).onPurchasesUpdated(value as List<Nothing>)
            }
            /* waits with renderAlleDor and renderAiHair above
            20 -> return renderAlleDor(value)
            21 -> return renderAiHair(value)
            */
            22 -> {
                val state = value as CropState
                val activity = receiver as CropActivity
                ViewUtils.applyBottomInset(activity.binding.contentView, 0.0f)
                activity.binding.cropMenu.setCropOptions(state.options)
                val cropMenu = activity.binding.cropMenu
                val selectedCrop = state.selectedCrop
                cropMenu.setSelectedCrop(selectedCrop)
                val cropImageView = activity.binding.cropImageView
                val rotatedDegrees = cropImageView.rotatedDegrees
                // The view is rotated by the difference from its current angle. With the state at
                // 180 and the view at 90, it turns by 90. Repeated emissions of the same state
                // therefore do not rotate it further.
                cropImageView.rotateImage(state.rotation - rotatedDegrees)
                val isFlipped = cropImageView.isFlippedHorizontally
                // Flipping toggles, so it runs only when the view disagrees with the state.
                if (state.isFlipped != isFlipped) {
                    cropImageView.flipImageHorizontally()
                }
                // Rotation and flip are applied from the state above.
                if (selectedCrop != RotateCropItem && selectedCrop != FlipCropItem) {
                    // Reset restores the whole image's own aspect ratio. Square, portrait and
                    // story crops fix the ratio at 1:1, 4:5 and 9:16. A custom crop uses its own
                    // ratioX and ratioY.
                    when (selectedCrop) {
                        is ResetCropItem -> {
                            cropImageView.resetCropRect()
                            val wholeImageRect = cropImageView.wholeImageRect
                            if (wholeImageRect != null) {
                                cropImageView.setAspectRatio(wholeImageRect.width(), wholeImageRect.height())
                            }
                        }
                        is FlipCropItem -> cropImageView.flipImageHorizontally()
                        is RotateCropItem -> cropImageView.rotateImage(90)
                        is FreeCropItem -> cropImageView.setFixedAspectRatio(false)
                        is SquareCropItem -> cropImageView.setAspectRatio(1, 1)
                        is PortraitCropItem -> cropImageView.setAspectRatio(4, 5)
                        is StoryCropItem -> cropImageView.setAspectRatio(9, 16)
                        is CustomRatioCropItem -> cropImageView.setAspectRatio(selectedCrop.ratioX, selectedCrop.ratioY)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val topAppBar = activity.binding.topAppBar
                topAppBar.setUndoButtonEnabled(state.canUndo)
                topAppBar.setRedoButtonEnabled(state.canRedo)
            }
            23 -> {
                val uri = value as Uri
                val activity = receiver as CropActivity
                activity.binding.cropImageView.setImageUriAsync(uri)
            }
            /* waits for: TextStyleState (above) and lists.ListHolder, which exist nowhere
            24 -> return renderTextStyle(value)
            25 -> {
                (receiver as ListHolder).set(value as List<Nothing>)
            }
            */
            /* waits for: uistate.ErrorEvent (kind, detail), BaseActivity.showError and EventCallback, which exist nowhere; the crop and edit-background view models report a failure as a Throwable (errorState) and a message (error), which the fragments show as a toast
            26 -> {
                val event = value as UiEvent
                val fragment: Fragment = receiver as CropImageFragment
                // Only ErrorEvent is handled here. Nothing is shown if the fragment is not
                // attached to a BaseActivity.
                if (event is ErrorEvent) {
                    val activity = fragment.activity as? BaseActivity
                    if (activity != null) {
                        val callback = EventCallback(27, fragment, event)
                        activity.showError(event.kind, event.detail, callback)
                    }
                }
            }
            */
            27 -> return renderEditBackground(value)
            /* waits with kind 26
            else -> {
                val event = value as UiEvent
                val fragment: Fragment = receiver as EditBackgroundFragment
                if (event is ErrorEvent) {
                    val activity = fragment.activity as? BaseActivity
                    if (activity != null) {
                        val callback = EventCallback(28, fragment, event)
                        activity.showError(event.kind, event.detail, callback)
                    }
                }
            }
            */
        }
        return Unit
    }
}
