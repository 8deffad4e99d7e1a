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
import app.settings.CollageBinding
import com.android.billingclient.api.q_2
import app.watermark2.AppUtils
import kotlinx.coroutines.launch
import app.lambda.SwitchedLambda
import navargs.ArgsLazy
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
import supererase.result.EditorViewModelInit
import supererase.result.SuperEraseViewModel
import app.fenraro.ToolsMode
import viewutils.Flows

/**
 * Onboarding copy of the editor shown in a locked state: undo, redo and every tool are disabled,
 * and Super Erase is fixed on.
 */
class SuperEraseEditorFragment : Fragment() {

    private var _binding: CollageBinding? = null

    private val binding get() = requireNotNull(_binding)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must only be read from the main
     * thread.
     */
    private val viewModel: SuperEraseViewModel by lazy(LazyThreadSafetyMode.NONE, SwitchedLambda(11, this, EditorViewModelInit(this, 1)))

    private val argsViewModel = ArgsLazy(EditorArgs::class, EditorViewModelInit(this, 0))

    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        val nullable = argsViewModel.value.kind
        // Started in onCreate rather than onViewCreated, so recreating only the view from the back
        // stack does not start it again; it is tied to viewModelScope, not to the view.
        viewModel.viewModelScope.launch(block = EditorSaveCoroutine(viewModel, nullable, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_super_erase_editor, container, false)
        val bottomToolsView: BottomToolsView = q_2.k(R.id.bottom_tools_view, rootView) as BottomToolsView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.bottom_tools_view)))
        val btnRedo: ImageButton = q_2.k(R.id.btnRedo, rootView) as ImageButton? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.btnRedo)))
        val btnUndo: ImageButton = q_2.k(R.id.btnUndo, rootView) as ImageButton? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.btnUndo)))
        val imgBack: ImageView = q_2.k(R.id.imgBack, rootView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.imgBack)))
        val superEraseSwitchView: SuperEraseSwitchView = q_2.k(R.id.super_erase_switch_view, rootView) as SuperEraseSwitchView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.super_erase_switch_view)))
        val tvSave: SaveButton = q_2.k(R.id.tvSave, rootView) as SaveButton? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.tvSave)))
        val vHeader: ConstraintLayout = q_2.k(R.id.vHeader, rootView) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.vHeader)))
        val vRemove: RemoveObjectButton = q_2.k(R.id.vRemove, rootView) as RemoveObjectButton? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.vRemove)))
        val vSnapPad: IxveLioPadView = q_2.k(R.id.vSnapPad, rootView) as IxveLioPadView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.vSnapPad)))
        // The layout root must be a ConstraintLayout, or this cast throws.
        _binding = CollageBinding(rootView as ConstraintLayout, bottomToolsView, btnRedo, btnUndo, imgBack, superEraseSwitchView, tvSave, vHeader, vRemove, vSnapPad)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The popup is dismissed along with the view so its window is not left attached to a
        // destroyed hierarchy.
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
        // The same mode goes to both the tools bar and the pad, so the two stay in agreement.
        val toolsMode = ToolsMode.REMOVE
        bottomToolsView.selectTool(toolsMode)
        bottomToolsView.isEnabled = false
        bottomToolsView.isClickable = false
        // Disabling the container does not disable its children, so each touchable child is
        // disabled as well; this list is taken once, so children added later stay enabled.
        val viewsList = bottomToolsView.touchables
        val iterator = viewsList.iterator()
        while (iterator.hasNext()) {
            val nullable = iterator.next()
            nullable.isEnabled = false
        }
        val superEraseSwitchView = binding.superEraseSwitchView as SuperEraseSwitchView
        // The switch is checked and then made unclickable, so Super Erase cannot be turned off on
        // this screen.
        superEraseSwitchView.setSuperEraseChecked(true)
        (superEraseSwitchView.binding.switchCompat as SwitchCompat).isClickable = false
        val vRemove = binding.vRemove as RemoveObjectButton
        vRemove.type = ObjectRemoveType.PRO
        vRemove.setOnClickListener(EditorClickListener(this, 1))
        val snapPad = binding.vSnapPad as IxveLioPadView
        snapPad.setMode(toolsMode)
        snapPad.setMaskClickable(false)
        Flows.hide(binding.vHeader as ConstraintLayout)
        // Alpha 0 makes the tools bar invisible but keeps its layout space, so the views around it
        // do not shift.
        Flows.setViewAlpha(binding.bottomToolsView as BottomToolsView, 0f)
        // Launched last, after every view above has been configured.
        AppUtils.launchInFragmentScope(this, EditorLoadCoroutine(this, null))
    }
}
