package app.melvovan.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor.core.SubscriptionViewModel
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import kotlinx.coroutines.launch

/**
 * Base of the fragments that list template categories. Once the view exists, [reinitialize] sets
 * the screen up and [observeTemplates] shows each new list of categories through [showTemplates].
 */
abstract class TemplateBaseFragment : Fragment() {

    /** The screen's view model. */
    abstract val baseViewModel: SubscriptionViewModel

    /** The view model that loads the categories. */
    abstract val templateViewModel: TemplateListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reinitialize()
        observeTemplates()
    }

    /** Sets the views and lists up; runs after the view is created. */
    open fun reinitialize() {}

    /** Shows the categories while the view is started. */
    open fun observeTemplates() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateViewModel.templates.collect { showTemplates(it) }
            }
        }
    }

    /** Shows the loaded categories. */
    abstract fun showTemplates(categories: List<MelvoVanHomeTemplateCategory>)

    /** The screen has settled after its first layout. */
    open fun onSettled() {}

    /** Leaves the screen. */
    open fun close() {
        requireActivity().finish()
    }

    /** A picture picked for the screen comes back here (MelvoVanActivityResultListener kind 1). */
    open fun handleIncomingUri(data: Intent?) {}

    /** Opens the picked template. */
    abstract fun openEditor(template: Template, isFavorite: Boolean, isUpload: Boolean)
}
