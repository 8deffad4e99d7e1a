package templates

import android.content.Intent
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

/**
 * The templates screen's list: the template categories, as TemplateCategoryFragment shows them.
 * A picked template opens the template image picker, which fills it with the user's pictures;
 * when a screen waits for the pick (the editor's "more"), the template goes back to it.
 */
class TemplateListFragment : TemplateCategoryFragment() {

    override fun openEditor(template: Template, isFavorite: Boolean, isUpload: Boolean) {
        if (requireActivity().callingActivity != null) {
            super.openEditor(template, isFavorite, isUpload)
            return
        }
        startActivity(Intent(requireContext(), TemplateImagePickerActivity::class.java).putExtra("template", template))
    }
}
