/*
 * Acts as a zero-argument factory that pulls one dependency from the activity's Koin scope, chosen
 * by the kind number. Kind 0 yields the EditorService instance. Any other value resolves a
 * NorviTraViewModel tied to the activity's view model store and default creation extras.
 */
package norvitra.editor

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ui.loader.AdManager as EditorService
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity

/** Resolves the editor's Koin dependencies: the editor service for kind 0, the view model otherwise. */
@OptIn(KoinInternalApi::class)
class EditorLazyProvider(
    private val activity: NorviTraEditorActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.getKoinScope().get<Any>(EditorService::class, null, null)
        else -> {
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            val scope = activity.getKoinScope()
            // In Koin's argument order, the nulls give no key, qualifier or parameters, so the
            // default NorviTraViewModel definition is used.
            resolveViewModel(
                NorviTraViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
    }
}
