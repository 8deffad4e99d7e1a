package app.editor

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.core.os.bundleOf
/* kind 11's bundle helper and kind 13's insets (WindowInsetsCompat):
import com.android.billingclient.api.q_2
import e4.l2_2
*/
import java.util.Stack
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removeobj.autoai.AutoAiToolView
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.customview.TemplateMenuItemView
import ixvelio.app.remove.screen.editor.customview.TemplateMenuView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.editor.stickers.StickerMenuView
import ixvelio.app.remove.screen.editor.stickers.StickerItem
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import ixvelio.app.remove.screen.selective.SelectiveEditorActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
/* kinds 6, 9, 11 and 14 wait for these (see each):
import ixvelio.app.remove.screen.editor.customview.TemplateMenuHandler
import app.binding.ApplyCancelAction
import app.binding.EditorActionInvoker
import app.binding.ServiceConsumer
import app.database.tasks.TypeSwitchHolder
*/
import app.config.BillingPlan
import app.config2.RemoteConfigManager
import app.dialog2.InfoDialogFragment
import enhance.EnhanceOption
import gesture.GestureDelta
import coil.request.ErrorResult as SelectionEvent
import coil.request.ImageRequest as StateEvent
/*
import app.delegate.TypedDelegate
import app.editor2.DraggableSliderState
import app.input.ValueChangeListener
import app.touch.ViewEventHandler
import template.TemplateCategoryFragment
*/
import util.orFalse
import app.viewmodel.InsertLayerBottomSheetFragment

/**
 * Two-argument callback shared by several screens; [action] selects which screen's handler runs on [target].
 */
class ActionInvoker(
    val target: Any?,
    val action: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts target, p1 and p2 to fixed types with no check, so a mismatched caller
     * gets a ClassCastException. Every branch returns Unit except 13, which returns true.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (action) {
            /* Kind 0 waits for: RemoveBackgroundMainEditorFragment.updateUndoRedoButtons (the cut-out
               editor's undo and redo buttons, which the build's fragment doesn't have yet).
            0 -> {
                // p1 is the undo stack and p2 the redo stack; both are stored on the view model as
                // given.
                val undo = p1 as Stack<*>
                val redo = p2 as Stack<*>
                val self = target as RemoveBackgroundMainEditorFragment
                self.updateUndoRedoButtons()
                self.editViewModel.undoStack = undo
                self.editViewModel.redoStack = redo
                Unit
            }
            */

            /* Kind 1 waits for another editor version: MainEditorActivity.selectService and
               servicesDialog (a services dialog over SnapService, offered by a saved sheet's tool
               suggestion); the build's editor picks tools as ServiceItem through onToolSelected
               and holds no services dialog.
            1 -> {
                val result = p1 as SaveImageResult?
                val toolName = p2 as String
                // Null when no primary entry has this id, and selectService then receives null.
                val selected = RemoteConfigManager.primaryList.firstOrNull { it.id == toolName }
                val self = target as MainEditorActivity
                self.selectService(selected)
                val menu = self.servicesDialog
                // servicesDialog is null when no services dialog is held. dismissAllowingStateLoss
                // still dismisses after the state is saved, where dismiss would throw.
                if (menu != null) {
                    menu.dismissAllowingStateLoss()
                    Unit
                } else {
                    Unit
                }
            }
            */

            /* Kind 2 waits for: IxveLioPadView.onMaskSelected (a mask id and its state); the build's
               pad tells only a Boolean through its private onToggleMaskSelect.
            2 -> {
                val maskId = p1 as String
                val isEnabled = p2 as Boolean
                val self = target as IxveLioPadView
                // No-op when no mask listener is set.
                self.onMaskSelected?.invoke(maskId, isEnabled)
                Unit
            }
            */

            /* Kind 3 waits for: the cut-out editor activity's reloadState and viewModel (undo and
               redo stacks); the build's MelvoVanRemoveBackgroundMainEditorActivity holds only its
               compare.
            3 -> {
                val undo = p1 as Stack<*>
                val redo = p2 as Stack<*>
                val self = target as MelvoVanRemoveBackgroundMainEditorActivity
                self.reloadState()
                self.viewModel.undoStack = undo
                self.viewModel.redoStack = redo
                Unit
            }
            */

            /* Kind 4 waits for another version of LutFilterMenuView (lutSelectListener,
               binding.originalButton); the build's first-commit view hands its pick to its own
               callbacks.
            4 -> {
                val selectedLut = p1 as LUTItem
                // The cast only checks the type; the position is not used.
                p2 as Int
                val self = target as LutFilterMenuView
                self.lutSelectListener?.onLutSelected(selectedLut)
                (self.binding.originalButton as LinearLayout).isSelected = false
                Unit
            }
            */

            5 -> {
                val tab = p1 as InsertLayerTab
                val i = p2 as Int
                val self = target as InsertLayerBottomSheetFragment

                val pagerView = (self.binding.viewpager as ViewPager2)
                // i is both the pager page and the index into tabs, so it must be in range or
                // tabs.get throws.
                pagerView.currentItem = i

                val title =
                    self.getString(self.getTabs().get(i).titleRes)

                bundleOf(Pair("tab", title))
                Unit
            }

            /* Kind 6 waits for: app.input.ValueChangeListener, which exists nowhere, and
               app/delegate/TypedDelegate and app/editor2/DraggableSliderState (out of the build).
            6 -> {
                val callback = p1 as ValueChangeListener
                val position = p2 as Float
                // The listener is told first, then the slider moves to the new position.
                callback.onChange()
                ((target as TypedDelegate).target as DraggableSliderState)
                    .drag(position)
                Unit
            }
            */

            /* Kind 7 waits for: VideoEnhancerActivity.binding.modeSelector (told the old and new
               mode); the build's enhancer has a QualityOptionView that marks its pick itself.
            7 -> {
                val oldMode = p1 as EnhanceOption
                val newMode = p2 as EnhanceOption
                (target as VideoEnhancerActivity)
                    .binding.modeSelector
                    .setMode(newMode)
                Unit
            }
            */

            /* Kind 8 waits for: AutoAiToolView.onMaskChange and refreshToolState, which the build's
               AutoAiToolView doesn't have.
            8 -> {
                val holder = p1 as String
                val value = p2 as Boolean

                val self = target as AutoAiToolView

                self.onMaskChange?.invoke(holder, value)

                // Refreshed after the mask callback so the tool state reflects the change.
                self.refreshToolState()
                Unit
            }
            */

            /* Kind 9 waits for: template.TemplateCategoryFragment (loader, onTemplateClicked) and
               v3.d_2, which exist nowhere; the build's templates list opens its pick through
               melvovan's TemplateCategoryFragment.openEditor.
            9 -> {
                val template = p1 as Template
                p2 as Int
                val self = target as TemplateCategoryFragment
                val id = template.id
                v3.d_2.f(self.loader, id).k()

                self.onTemplateClicked(template)
                Unit
            }
            */

            10 -> {
                // Both casts only check the types; any such event resets the image to the
                // placeholder.
                p1 as StateEvent
                p2 as SelectionEvent
                (target as TemplateMenuItemView)
                    .binding.thumbnail
                    .setImageResource(R.drawable.ic_anime_placeholder)
                Unit
            }

            /* Kind 11 waits for another editor version: its view model's uiState.template and
               navigationHistory of menus (entries with name and subItem), the activity's
               templateLayerObserver and applyTemplate, TemplateMenuHandler, ServiceConsumer and
               ApplyCancelAction (none exists), EditorActionInvoker and TypeSwitchHolder (out of the
               build). The build's app/binding EditorViewModel has no menu history: its template
               menu hands a pick to MainEditorActivity.onTemplateSelected.
            11 -> {
                val templateItem = p1 as TemplateItem
                p2 as Int
                val self = target as TemplateMenuView
                // Nothing runs, including the event log, when the listener or the host callback is
                // null.
                self.listener?.let { callbacks ->
                    val template = templateItem.template
                    val holder = callbacks as TemplateMenuHandler
                    holder.menu.callback?.let { hostFragment ->
                        val activity = (hostFragment as ServiceConsumer).activity
                        // Re-picking the template already applied only refreshes its layers and
                        // does not apply it again.
                        if (activity.viewModel.uiState.value.template?.id == template.id) {
                            activity.templateLayerObserver()
                        } else {
                            val history = activity.viewModel.navigationHistory
                            // Ask first when the templates menu is in the history but the latest entry is another menu
                            val askBeforeApply =
                                history.entries.any { it.name == "templates" && it.subItem == null } &&
                                    (w0.d_2.p(history.entries)?.let { last ->
                                        last.name != "templates" && last.subItem == null
                                    }).orFalse()

                            // Example: history [templates, adjust] asks first; [templates] or []
                            // applies at once.
                            if (askBeforeApply) {
                                val applyAction = EditorActionInvoker(
                                    0,
                                    activity,
                                    template,
                                )
                                val message = activity.getString(
                                    R.string.popup_apply_editor_template,
                                )
                                // The template is applied only through this confirm action, so
                                // nothing changes until the user confirms.
                                val confirmAction = TypeSwitchHolder(
                                    12,
                                    activity,
                                    applyAction,
                                    false,
                                )
                                val cancelAction = ApplyCancelAction(activity)

                                val dialog = InfoDialogFragment()

                                dialog.message = message
                                dialog.title = ""

                                // The secondary button applies the template and the primary button
                                // cancels.
                                dialog.secondaryAction = confirmAction

                                dialog.primaryAction = cancelAction

                                // Back and outside taps are ignored, so the user must pick one of
                                // the two buttons.
                                dialog.isCancelable = false
                                dialog.iconRes = null
                                dialog.gravity = Gravity.CENTER
                                dialog.onDismissCallback = null

                                dialog.show(
                                    activity.supportFragmentManager,
                                    null,
                                )
                            } else {
                                activity.applyTemplate(template)
                            }
                        }

                        // Logged for every click that reaches a host, whichever branch ran above.
                        val bundle = q_2.e(Pair("template_id", template.id))
                        gg.a_2.a().a.zzy(
                            "PREVIEW_TEMPLATE_CLICK_TEMPLATE",
                            bundle,
                        )
                    }
                }
                Unit
            }
            */

            12 -> {
                val sticker = p1 as StickerItem
                // The sticker is unused; position selects the pager page.
                val position = p2 as Int
                ((target as StickerMenuView)
                    .binding.pager as ViewPager2)
                    .currentItem = position
                Unit
            }

            /* Kind 13 waits for: SelectiveEditorActivity.binding.navigationBarSpace, which the
               build's layout lacks (the screen pads its bottom container by the system bars).
            13 -> {
                val view = p1 as View
                val insets = p2 as l2_2

                // Inset type 2 is the navigation bars
                val navigationBarsInsets =
                    insets.a
                        .f(2)

                val targetView = (target as SelectiveEditorActivity)
                    .binding.navigationBarSpace

                // Reassigning layoutParams requests a new layout, which changing height on the
                // same object does not. Null params throw here.
                targetView.layoutParams?.let { params ->
                    params.height = navigationBarsInsets.d
                    targetView.layoutParams = params
                    Unit
                } ?: throw NullPointerException(
                    "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams",
                )

                // True, where every other branch returns Unit.
                true
            }
            */

            /* Kind 14 waits for: app.touch.ViewEventHandler, which exists nowhere.
            14 -> {
                // Either argument may be null and is passed on unchanged.
                val view = p1 as View?
                val motionEvent = p2 as GestureDelta?
                ViewEventHandler.handleViewEvent(
                    target as ViewEventHandler,
                    view,
                    motionEvent,
                )
                Unit
            }
            */

            15 -> {
                val undo = p1 as Stack<*>
                // The stacks are ignored; only the undo and redo buttons are refreshed.
                val redo = p2 as Stack<*>
                (target as EditMaskActivity)
                    .updateUndoRedoButtons()
                Unit
            }

            else -> {
                // Any action without its own branch starts a purchase with the given plan and
                // isHome flag.
                val plan = p1 as BillingPlan
                val isHome = p2 as Boolean
                val activity = target as PremiumPlanActivity
                activity.viewModel.startPurchase(
                    activity,
                    plan,
                    isHome,
                )
                Unit
            }
        }
    }
}
