/*
 * Shows the editor screen with Super Erase switched on and most of its controls locked, for the
 * kind given in the navigation arguments. onCreate starts EditorSaveCoroutine in the view model's
 * scope, passing it that kind. onViewCreated disables undo, redo and the tools bar, forces the
 * Super Erase switch on, puts the pad into brush mode and then starts EditorLoadCoroutine through
 * AppUtils.launchInFragmentScope. Only the back image and the remove button get click listeners,
 * EditorClickListener with indexes 0 and 1. The binding and the optional popup window belong to
 * the view's lifetime and are released in onDestroyView.
 */
package ixvelio.app.remove.screen.removeobj.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import databinding.FragmentSuperEraseEditorBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.watermark2.AppUtils
import kotlinx.coroutines.launch
import app.remove.controller.ObjectRemoveType
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.removeobj.RemoveObjectButton
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import supererase.result.EditorArgs
import supererase.result.EditorClickListener
import supererase.result.EditorLoadCoroutine
import supererase.result.EditorSaveCoroutine
import supererase.result.SuperEraseViewModel
import app.fenraro.ToolsMode
import insets.Flows

class SuperEraseEditorFragment : Fragment() {

    private var _binding: FragmentSuperEraseEditorBinding? = null

    /**
     * Public, unlike its backing field. Reading it while no view exists throws
     * IllegalArgumentException.
     */
    val binding get() = requireNotNull(_binding)

    /**
     * Koin's viewModel delegate resolves this lazily on first access and scopes it to this
     * fragment, so the same instance survives configuration changes.
     */
    val viewModel: SuperEraseViewModel by viewModel()

    /**
     * The EditorArgs are read lazily from the fragment's arguments bundle on first access. The
     * navArgs delegate throws if the fragment has no arguments.
     */
    val argsViewModel by navArgs<EditorArgs>()

    /**
     * Nullable and owned by the view's lifetime: onDestroyView dismisses it and clears it.
     */
    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        val nullable = argsViewModel.kind
        // Launched in the view model's scope rather than the fragment's, so the coroutine keeps
        // running while the view is recreated and is cancelled only when the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = EditorSaveCoroutine(viewModel, nullable, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_super_erase_editor, container, false)
        // Every lookup throws with the missing view's resource name, so a layout change that drops
        // one of these IDs fails here instead of on later use.
        val bottomToolsView: BottomToolsView = ViewBindings.findChildViewById<View>(rootView, R.id.bottom_tools_view) as BottomToolsView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.bottom_tools_view)))
        val btnRedo: ImageButton = ViewBindings.findChildViewById<View>(rootView, R.id.btnRedo) as ImageButton? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.btnRedo)))
        val btnUndo: ImageButton = ViewBindings.findChildViewById<View>(rootView, R.id.btnUndo) as ImageButton? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.btnUndo)))
        val imgBack: ImageView = ViewBindings.findChildViewById<View>(rootView, R.id.imgBack) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.imgBack)))
        val superEraseSwitchView: SuperEraseSwitchView = ViewBindings.findChildViewById<View>(rootView, R.id.super_erase_switch_view) as SuperEraseSwitchView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.super_erase_switch_view)))
        val tvSave: SaveButton = ViewBindings.findChildViewById<View>(rootView, R.id.tvSave) as SaveButton? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.tvSave)))
        val vHeader: ConstraintLayout = ViewBindings.findChildViewById<View>(rootView, R.id.vHeader) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.vHeader)))
        val vRemove: RemoveObjectButton = ViewBindings.findChildViewById<View>(rootView, R.id.vRemove) as RemoveObjectButton? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.vRemove)))
        val vSnapPad: IxveLioPadView = ViewBindings.findChildViewById<View>(rootView, R.id.vSnapPad) as IxveLioPadView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.vSnapPad)))
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        _binding = FragmentSuperEraseEditorBinding(rootView as ConstraintLayout, bottomToolsView, btnRedo, btnUndo, imgBack, superEraseSwitchView, tvSave, vHeader, vRemove, vSnapPad)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The binding is cleared before the popup is dismissed. The popup is then set to null so
        // that a repeated call finds nothing left to dismiss.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.btnRedo as ImageButton).isEnabled = false
        (binding.btnUndo as ImageButton).isEnabled = false
        (binding.tvSave as SaveButton).counter = 3
        (binding.imgBack as ImageView).setOnClickListener(EditorClickListener(this, 0))
        // The tools bar is shown but every tool in it is disabled
        val bottomToolsView = binding.bottomToolsView as BottomToolsView
        // The same mode is handed to the tools bar here and to the pad further down, so both show
        // the brush as the active tool.
        val toolsMode = ToolsMode.BRUSH
        bottomToolsView.selectTool(toolsMode)
        bottomToolsView.isEnabled = false
        bottomToolsView.isClickable = false
        // Disabling the bar itself does not disable its children, so each touchable descendant is
        // disabled one by one. Only children present at this moment are affected.
        val viewsList = bottomToolsView.touchables
        val iterator = viewsList.iterator()
        while (iterator.hasNext()) {
            val nullable = iterator.next()
            nullable.isEnabled = false
        }
        val superEraseSwitchView = binding.superEraseSwitchView as SuperEraseSwitchView
        // The switch is forced on and made unclickable, so the user cannot turn Super Erase off on
        // this screen.
        superEraseSwitchView.setSuperEraseChecked(true)
        (superEraseSwitchView.binding.switchCompat as SwitchCompat).isClickable = false
        val vRemove = binding.vRemove as RemoveObjectButton
        // The remove button gets the PRO type before its click listener is attached.
        vRemove.type = ObjectRemoveType.PRO
        vRemove.setOnClickListener(EditorClickListener(this, 1))
        val snapPad = binding.vSnapPad as IxveLioPadView
        snapPad.setMode(toolsMode)
        // The pad draws in the brush mode chosen above, but its mask does not take clicks.
        snapPad.setMaskClickable(false)
        // The header is hidden and the tools bar's alpha is set to 0 through Flows, after every
        // other view has been configured.
        Flows.hide(binding.vHeader as ConstraintLayout)
        Flows.setViewAlpha(binding.bottomToolsView as BottomToolsView, 0f)
        // Started last, once all views are configured, so the coroutine runs against a fully
        // set-up screen. AppUtils is the receiver and this fragment is passed to
        // EditorLoadCoroutine.
        with(AppUtils) { launchInFragmentScope(EditorLoadCoroutine(this@SuperEraseEditorFragment, null)) }
    }
}
