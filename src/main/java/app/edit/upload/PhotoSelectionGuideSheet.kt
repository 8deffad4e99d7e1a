/*
 * Shows a bottom sheet with a photo selection guide that the user closes with its next button.
 * Creating the fragment logs an analytics event, and onCreateDialog builds the styled sheet
 * dialog. onCreateView inflates the layout and wraps its root and next button in a binding, which
 * onViewCreated uses to make that button dismiss the sheet. The binding exists only from
 * onCreateView until onDestroyView, so any code that uses the view must run inside that span.
 */
package app.edit.upload

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.settings.PhotoSelectionGuideBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.ui.setClickAction
import app.video.enhance.BehaviorCallback
import ixvelio.app.remove.R

class PhotoSelectionGuideSheet : BaseSheetDialog() {

    private var binding: PhotoSelectionGuideBinding? = null

    companion object {
        @JvmField
        val AI_PORTRAIT_TOOLS = setOf("ai_skin", "anime", "hair_ai")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on each fragment creation, so a sheet recreated after a configuration change
        // logs the launch event again.
        Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_LAUNCH", Bundle())

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built here so that the sheet gets ActionSheetStyle, and its behavior gets
        // an opening state and a callback before the dialog is returned.
        val dialog = SheetDialog(requireContext(), R.style.ActionSheetStyle)
        dialog.behavior.state = 3
        dialog.behavior.addBottomSheetCallback(BehaviorCallback(dialog, 4))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_photo_selection_guide, container, false)

        val nextButton = view.findViewById<View>(R.id.tv_next)
        if (nextButton == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_next)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The casts assume the layout root is a LinearLayout and tv_next is a TextView; any other
        // type throws ClassCastException here.
        val binding = view as LinearLayout
        this@PhotoSelectionGuideSheet.binding = PhotoSelectionGuideBinding(
            binding, nextButton as TextView
        )
        return binding
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.tvNext.setClickAction {
            dismiss()
        }
    }

}
