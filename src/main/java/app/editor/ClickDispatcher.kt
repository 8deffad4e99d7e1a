package app.editor

import android.view.View
/* kind 3's InMobi SDK internals (not served):
import com.inmobi.media.j7_2
import com.inmobi.media.v7_2
*/
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustControl
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.screen.alledor.AlleDorStyleEpoxyController
import ixvelio.app.remove.screen.aihair.AiHairStyleEpoxyController
import ixvelio.app.remove.screen.blurbg.BlurEpoxyController
import ixvelio.app.remove.screen.crop.CropMenuEpoxyController
import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionToolEpoxyController
import ixvelio.app.remove.screen.editor.customview.ServicesEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView as ImageBgEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexLayoutEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioEpoxyController
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.selective.SegmentEpoxyController
import ixvelio.app.remove.screen.selective.SelectiveAdjustEpoxyController
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextAllStyleController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextController
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuEpoxyController as SimpleAdjustMenuEpoxyController
import ixvelio.app.remove.screen.editor.addtext.FontItem
import ixvelio.app.remove.screen.crop.CropOption
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import ixvelio.app.remove.screen.removebg.crop.RatioItem
/* kind 22's layer adjust sub-menu (w20d):
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustItemData
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustMenuEpoxyController as SnapAdjustMenuEpoxyController
*/
import app.blur.model.BlurFilterItem as BlurOption
import app.config.BillingPlan
import app.config.SnapService
import segmentation.SegmentEntity
import app.assistant.SuggestionItem
/* kinds 0, 1, 2 and else wait for these (see each):
import app.layer.LayerSheet
import app.list.ListItemHolder
import app.premium.SharedFlowHolder
import app.remove.controller.RemoveObjectActionHandler
*/

/**
 * Click listener shared by several screens; [action] selects which handler runs with [target] and [argument].
 */
class ClickDispatcher(
    val action: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    /**
     * action picks the branch, and each branch casts target and argument to fixed types with no
     * check, so a wrong pairing throws ClassCastException. view may be null everywhere except
     * branch 1.
     */
    override fun onClick(view: View?) {
        val target = target
        val argument = argument
        when (action) {
            /* Kind 0 waits for: app.list.ListItemHolder (a dialog's item holding the editor's UiEvent),
               which exists nowhere; no dialog of the remove-background editor lists events (its
               done and edit-background buttons hand theirs to handleEvent).
            0 -> {
                // The holder is unwrapped, so the fragment receives the item itself.
                val item = (argument as ListItemHolder).item
                (target as RemoveBackgroundMainEditorFragment).handleEvent(item)
            }
            */

            /* Kind 1 waits for: app/remove/controller/RemoveObjectActionHandler (out of the build: it
               names another version's pad and tool panel) and RemoveObjectActivity's
               binding.toolsView.setSuperEraseChecked (the build's switch is binding.superEraseSwitch).
            1 -> {
                // The only branch that requires a view; a null view throws here.
                val clickedView = view!!
                (target as RemoveObjectActionHandler).invoke(clickedView)
                val activity = argument as RemoveObjectActivity
                // After the handler runs, super eraser is shown as checked and the onboarding
                // sheet is hidden when one exists.
                activity.binding.toolsView.setSuperEraseChecked(true)
                val helper = activity.onboardingSheet
                if (helper != null) {
                    helper.setVisible(false)
                }
            }
            */

            /* Kind 2 waits for: app.layer.LayerSheet (a sheet that sets its state to 1 after the
               wrapped click), which exists nowhere and which nothing in the build creates.
            2 -> {
                val self = target as LayerSheet
                (argument as View.OnClickListener).onClick(view)
                self.updateState(1)
            }
            */

            /* Kind 3 is InMobi SDK internals (v7_2, j7_2); the SDK is not served.
            3 -> {
                v7_2.a(
                    target as v7_2,
                    argument as j7_2,
                    view,
                )
            }
            */

            // Branches 3 to 23 pass the bound item and the clicked view to a static handler on the
            // controller.
            4 -> {
                AdjustMenuEpoxyController.onAdjustItemClick(
                    target as AdjustMenuEpoxyController,
                    argument as AdjustControl,
                    view,
                )
            }

            5 -> {
                AlleDorStyleEpoxyController.onStyleClicked(
                    target as AlleDorStyleEpoxyController,
                    argument as AnimeEffect,
                    view,
                )
            }

            6 -> {
                AiHairStyleEpoxyController.onStyleClicked(
                    target as AiHairStyleEpoxyController,
                    argument as AIHairStyle,
                    view,
                )
            }

            7 -> {
                BlurEpoxyController.onItemClick(
                    target as BlurEpoxyController,
                    argument as BlurOption,
                    view,
                )
            }

            8 -> {
                CropMenuEpoxyController.onCropItemClick(
                    target as CropMenuEpoxyController,
                    argument as CropOption,
                    view,
                )
            }

            9 -> {
                FontEpoxyController.onFontClick(
                    target as FontEpoxyController,
                    argument as FontItem,
                    view,
                )
            }

            10 -> {
                // Branch 18 also takes an AdjustMenuItem, but it goes to a different controller.
                SimpleAdjustMenuEpoxyController.onAdjustItemClick(
                    target as SimpleAdjustMenuEpoxyController,
                    argument as AdjustMenuItem,
                    view,
                )
            }

            11 -> {
                SuggestionToolEpoxyController.onToolItemClick(
                    target as SuggestionToolEpoxyController,
                    argument as SuggestionItem,
                    view,
                )
            }

            12 -> {
                ServicesEpoxyController.onServiceClick(
                    target as ServicesEpoxyController,
                    argument as SnapService,
                    view,
                )
            }

            13 -> {
                ImageBgEpoxyController.onImageBgClick(
                    target as ImageBgEpoxyController,
                    argument as ImageGraphicShape,
                    view,
                )
            }

            14 -> {
                // Branches 14, 19 and 23 all take a Template and differ only in the controller.
                MineBexLayoutEpoxyController.onTemplateClick(
                    target as MineBexLayoutEpoxyController,
                    argument as Template,
                    view,
                )
            }

            15 -> {
                MineBexRatioEpoxyController.onRatioClick(
                    target as MineBexRatioEpoxyController,
                    argument as MineBexRatioItem,
                    view,
                )
            }

            16 -> {
                RatioEpoxyController.onRatioClick(
                    target as RatioEpoxyController,
                    argument as RatioItem,
                    view,
                )
            }

            17 -> {
                SegmentEpoxyController.onItemClick(
                    target as SegmentEpoxyController,
                    argument as SegmentEntity,
                    view,
                )
            }

            18 -> {
                SelectiveAdjustEpoxyController.onItemClick(
                    target as SelectiveAdjustEpoxyController,
                    argument as AdjustMenuItem,
                    view,
                )
            }

            19 -> {
                BackgroundGenerationController.onTemplateClick(
                    target as BackgroundGenerationController,
                    argument as Template,
                    view,
                )
            }

            20 -> {
                AddTextAllStyleController.onTextStyleClick(
                    target as AddTextAllStyleController,
                    argument as TextItem,
                    view,
                )
            }

            21 -> {
                AddTextController.onTextItemClick(
                    target as AddTextController,
                    argument as TextItem,
                    view,
                )
            }

            /* Kind 22 waits for the layer adjust sub-menu (w20d): AdjustItemData and that
               sub-menu's AdjustMenuEpoxyController are not in the build yet.
            22 -> {
                // The aliased Snap adjust controller takes AdjustItemData, not the AdjustMenuItem
                // of branch 10.
                SnapAdjustMenuEpoxyController.onSnapAdjustItemClick(
                    target as SnapAdjustMenuEpoxyController,
                    argument as AdjustItemData,
                    view,
                )
            }
            */

            23 -> {
                ResizeController.onResizeClick(
                    target as ResizeController,
                    argument as Template,
                    view,
                )
            }

            else -> {
                /* Waits for: app.premium.SharedFlowHolder (a fragment holding the plan view model as
                   controller, buying as from home), which exists nowhere; the premium screens buy
                   through their own buttons (ActionInvoker's else kind for the plan screen).
                (target as BillingPlan?)?.let { plan ->
                    val helper = argument as SharedFlowHolder
                    // A null plan skips the purchase. The last argument is always true here, and
                    // the activity comes from the holder.
                    helper.controller.startPurchase(
                        helper.requireActivity(),
                        plan,
                        true,
                    )
                }
                */
            }
        }
    }
}
