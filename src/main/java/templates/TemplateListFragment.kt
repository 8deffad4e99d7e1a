package templates

import android.content.Intent
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment

/**
 * The templates screen's list: the template categories, as TemplateCategoryFragment shows them.
 * A picked template opens the template image picker, which fills it with the user's pictures.
 */
class TemplateListFragment : TemplateCategoryFragment() {

    override fun openEditor(template: Template, isFavorite: Boolean, isUpload: Boolean) {
        // Named by class name until the picker is in the build.
        startActivity(
            Intent().setClassName(requireContext(), "ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity")
                .putExtra("template", template)
        )
    }
}
