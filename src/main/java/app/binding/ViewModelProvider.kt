/*
 * Returns the editor's view model through Koin for every kind, since only one branch is active. It
 * resolves against the activity's ViewModelStore, its default creation extras and its Koin scope,
 * so the instance is held in that activity's store.
 */
package app.binding

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.binding.EditorViewModel as MainEditorViewModel
import ixvelio.app.remove.screen.editor.MainEditorActivity

@OptIn(KoinInternalApi::class)
class ViewModelProvider(val kind: Int, val activity: MainEditorActivity) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        /* waits for: service.EditorService, which exists nowhere (nothing in the editor asks for it)
        0 -> com.facebook.appevents.o_2.q(activity).a(EditorService::class, null, null)
        */
        else -> {
            val storeOwner = activity
            val viewModelStore = storeOwner.viewModelStore
            val creationExtras = storeOwner.defaultViewModelCreationExtras
            val scope = storeOwner.getKoinScope()
            resolveViewModel(MainEditorViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
        }
    }
}
