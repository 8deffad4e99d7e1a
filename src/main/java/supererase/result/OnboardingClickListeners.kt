/*
 * Three click listeners drive the Super Erase onboarding's three screens, each choosing its effect
 * from the int it was built with. The picture screen's listener goes to the locked editor for a
 * demo index or finishes the activity. The editor's listener goes back up or moves on to the
 * result, passing on the kind held by the fragment's argsViewModel. The result's listener
 * finishes, opens the photo picker once storage permission is granted, or saves the after picture.
 */
package supererase.result

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.gallery.AssetFilter
import app.remove.controller.writePicture
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.removeobj.onboarding.ImageSelectionFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseEditorFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment

/** The demo pictures (0-5) open the locked editor on that picture; 6 (the toolbar) closes. */
class ImageClickListener(private val fragment: ImageSelectionFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (index in 0..5) {
            fragment.navigateToStep(index)
        } else {
            fragment.requireActivity().finish()
        }
    }
}

/** 0 goes back to the demo pictures; 1 (Remove) shows the picture's result. */
class EditorClickListener(private val fragment: SuperEraseEditorFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action == 0) {
            fragment.findNavController().navigateUp()
        } else {
            // The result screen reads the picture back under "kind", as ResultArgs.fromBundle
            // does, so this key and that one must stay the same.
            fragment.findNavController().navigate(
                R.id.action_editor_to_result,
                bundleOf("kind" to fragment.argsViewModel.kind)
            )
        }
    }
}

/**
 * 0 closes the onboarding; 1 asks for the photos and opens the picker for remove object; 2 saves
 * the result picture.
 */
class ResultClickListener(private val fragment: SuperEraseResultFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        when (action) {
            0 -> activity.finish()
            // The picker opens only when permission is granted; on refusal nothing happens, and
            // with no storagePermissionHelper the click does nothing at all.
            1 -> fragment.storagePermissionHelper?.requestPermissions({ granted ->
                if (granted) {
                    val config = AssetPickerConfig("remove_object", AssetFilter.PHOTO, SelectionType.Single, true, false)
                    activity.startActivity(AssetPickerIntents.create(activity, config, null))
                    // Finishing right after starting the picker takes the onboarding off the back
                    // stack.
                    activity.finish()
                }
            }, false)
            else -> {
                // Nothing is saved while images is still null or its after picture failed to
                // decode, and the toast shows only when writePicture returns non-null.
                val after = fragment.viewModel.images.value?.second ?: return
                if (fragment.viewModel.getBitmapHandler().writePicture(after) != null) {
                    Toast.makeText(activity, R.string.super_erase_saved, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
