/*
 * Supplies a dependency from the activity on demand: a ConsentStore for type 0, an
 * AssetProcessingViewModel otherwise.
 */
package app.editor2

import ui.loader.ConsentStore
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

class ImagePickerViewModelProvider(val activity: TemplateImagePickerActivity, val type: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (type) {
            // Negative and all other non-zero types take the view model branch.
            0 -> activity.get<ConsentStore>()
            else -> activity.getViewModel<AssetProcessingViewModel>()
        }

}
