package app.actions

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHolder
import graphic.GraphicItem
import app.minebex.listener.filterTemplatesLambda
import app.minebex.listener.MineBexFilterListener
import app.remove.controller.RemoveObjectActionHandler
import app.remove.controller.SuperEraseUnlockDialog
/* the library kinds' classes, out with their kinds (below)
import com.facebook.internal.w0_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.h_2
import com.google.android.material.textfield.s_2
import com.inmobi.media.c7_2
import com.inmobi.media.p4
import com.inmobi.media.p8
*/
import kotlinx.coroutines.launch
/*
import app.listeners.y_2
import q7.p_2
import q7.u_2
*/
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removeobj.autoai.AutoAiToolView
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.SuperEraseSwitchView
// import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.norvitra.screen.editor.cloth.ClothController
import ixvelio.app.remove.screen.developer.DeveloperActivity
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView
import ixvelio.app.remove.screen.editor.customview.TemplateMenuLoadingView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuView
// import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextController

/**
 * One listener class serves many targets. The type decides both the action and the class target
 * must have, and a mismatched pair throws ClassCastException. Any type above 27 treats target as a
 * GraphicItem.
 */
class ClickDispatcher(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            /* waits for: another version's SnapLayerImageView (isBoundaryVisible; the build's has setBoundaryVisible,
               which ViewGestureListener 0/1 call) and an EditBackgroundView binding, which the in-build view has not
            // Type 0 hides the layer boundary and type 22 shows it again.
            0 -> ((target as EditBackgroundView).binding.d as SnapLayerImageView).isBoundaryVisible =
                false
            */
            1 -> (target as DeveloperActivity).finish()
            /* Facebook SDK internal (w0_2), not served
            2 -> (target as w0_2).cancel()
            */
            /* 3-5 are Material's ClearText, DropdownMenu and PasswordToggle end-icon delegates,
               package-private in com.google.android.material.textfield; TextInputLayout's
               END_ICON_* modes set these listeners themselves, so no app view hands them in
            3 -> {
                val delegate = target as c_2
                with(delegate) {
                    // When i is null the click does nothing.
                    i?.run {
                        text?.clear()
                        delegate.q()
                    }
                }
            }
            4 -> (target as h_2).u()
            5 -> {
                val delegate = (target as s_2)
                with(delegate) {
                    f?.run {
                        // The cursor end is captured before the transformation swap and restored
                        // afterwards, so toggling visibility keeps the caret in place.
                        val selectionStart: Int = selectionEnd
                        // This toggles between masked and plain text.
                        if (delegate.f != null && delegate.f.transformationMethod is PasswordTransformationMethod) {
                            delegate.f.transformationMethod = null
                        } else {
                            delegate.f.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                        }
                        // A negative value means there was no selection, so nothing is restored.
                        if (selectionStart >= 0) {
                            delegate.f.setSelection(selectionStart)
                        }
                        delegate.q()
                    }
                }
            }
            */
            6 -> (target as RemoveObjectActionHandler).invoke(v)
            7 -> (target as SuperEraseUnlockDialog).dismissAllowingStateLoss()
            8 -> {
                with(target as LutFilterMenuView) {
                    callbacks?.clearSelection()
                    // The filter selection is cleared, and the "none" row is marked as the
                    // selected one.
                    epoxyController.selectedItem = null
                    (binding.noneButton as LinearLayout).isSelected = true
                }
            }
            9 -> (target as RestyleActivity).onBackPressed()
            /* InMobi SDK internals (c7_2, p4, p8), not served
            10 -> c7_2.a(target as c7_2, v)
            11 -> p4.a(target as p4, v)
            12 -> p8.a(target as p8, v)
            */
            13 -> ClothController.onNoneItemClick(target as ClothController, v)
            /* 14-18 are Media3 PlayerControlView's private settings adapters and overflow
               animations (media3-ui, not in the pom); the public player view sets them itself
            14 -> {
                val p_ = (target as p_2)
                p_.o(!p_.r0)
            }
            15 -> {
                val t = target as q7.e_2
                val controlView = t.g
                // When this guard fails, nothing changes and the menu stays open. Type 17 uses the
                // same guard.
                if (controlView.p0 != null && (controlView.p0 as j5.e_2).c(29)) {
                    val r = (controlView.p0 as y_2).H() as b6.j
                    val builder = b6.i_2(r)
                    builder.b(1)
                    builder.i(1, false)
                    val r2 = builder.a()
                    (controlView.p0 as y_2).U(r2)
                    val track_selection_auto =
                        controlView.getResources().getString(R.string.exo_track_selection_auto)
                    // Label slot 1 is updated to the "auto" text so the menu shows the new choice.
                    controlView.l.e[1] = track_selection_auto
                    controlView.q.dismiss()
                }
            }
            16 -> {
                val t = target as q7.j
                val controlView = t.e

                val v2 = controlView.F
                // Positions 0 and 1 pass m or o together with F, and any other row only dismisses.
                // F must be non-null for the first two.
                if (t.bindingAdapterPosition == 0) {
                    controlView.e(controlView.m, v2!!)
                } else if (t.bindingAdapterPosition == 1) {
                    controlView.e(controlView.o, v2!!)
                } else {
                    controlView.q.dismiss()
                }
            }
            17 -> {
                val t = target as q7.e_2
                val controlView = t.g
                if (controlView.p0 != null && (controlView.p0 as j5.e_2).c(29)) {
                    val r = (controlView.p0 as y_2).H() as b6.j
                    val builder = b6.i_2(r)
                    builder.b(3)
                    builder.d()
                    builder.f()
                    builder.h()
                    val r2 = builder.a()
                    (controlView.p0 as y_2).U(r2)
                    controlView.q.dismiss()
                }
            }
            18 -> {
                val manager = (target as u_2)
                manager.g()
                // g() runs for every click. Only the two overflow buttons start q or r.
                if (v.id == R.id.exo_overflow_show) {
                    manager.q.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    manager.r.start()
                }
            }
            */
            19 -> {
                val autoAiToolView = target as AutoAiToolView
                val objects = autoAiToolView.objectAdapter.detectedObjects()
                // The ids are collected before state changes and sent with !allSelected, so true
                // means the objects are now selected.
                val maskIds = objects.map { it.requiredMaskId }
                // True when every object is already selected (or there are none)
                val allSelected = objects.all { it.isSelected }
                val adapter = autoAiToolView.objectAdapter
                // An empty list also takes this branch, because all() is true when there are no
                // objects. Nothing is removed, but the deselect event is still logged.
                if (allSelected) {
                    val currentMaskIds = adapter.detectedObjects().map { it.requiredMaskId }
                    adapter.selectedIds.removeAll(currentMaskIds.toSet())
                    for (model in adapter.detectedObjects()) {
                        model.isSelected = false
                    }
                    // Every row's state may have changed, so the whole list is rebound.
                    adapter.notifyDataSetChanged()
                    val bundle = Bundle()
                    AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_CLICK_DESELECT_ALL", bundle)
                } else {
                    adapter.selectedIds.addAll(maskIds)
                    for (model in adapter.detectedObjects()) {
                        model.isSelected = true
                    }
                    adapter.notifyDataSetChanged()
                    val bundle = Bundle()
                    AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_CLICK_SELECT_ALL", bundle)
                }
                autoAiToolView.onSelectionChanged?.invoke(maskIds, !allSelected)
                // The select-all control is refreshed after the callback has seen the change.
                autoAiToolView.refreshActions()
            }
            20 -> (target as EditorBottomBar).callbacks?.onCloseClicked()
            21 -> {
                ((target as SuperEraseSwitchView).binding.switchCompat as SwitchCompat).performClick()
            }
            /* waits for: SnapLayerImageView.isBoundaryVisible (see 0)
            22 -> (target as SnapLayerImageView).isBoundaryVisible = true
            */
            23 -> (target as EditorGraphicView).deselectAll()
            24 -> (target as TemplateMenuLoadingView).callbacks?.onRefresh()
            25 -> {
                val callback = (target as LayoutMenuView).callbacks
                // Without a callback, no work is launched. Work launched in viewModelScope is
                // cancelled when the view model is cleared.
                if (callback != null) {
                    val viewModel = (callback as MineBexFilterListener).activity.viewModel
                    viewModel.viewModelScope.launch { filterTemplatesLambda(viewModel) }
                }
            }
            26 -> BackgroundGenerationController.onGenMoreClick(target as BackgroundGenerationController, v)
            27 -> AddTextController.onClick(target as AddTextController, v)
            else -> {
                // This handles type 28 and any unlisted type. The item is removed only when its
                // listener is set, and that listener must be an EditorGraphicView.
                val item = target as GraphicItem
                val s = item.listener
                if (s != null)
                    (s as EditorGraphicView).removeGraphic(item)
            }
        }
    }
}
