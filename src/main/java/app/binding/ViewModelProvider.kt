package app.binding

import service.EditorService
import ixvelio.app.remove.screen.editor.MainEditorActivity

class ViewModelProvider(val kind: Int, val activity: MainEditorActivity) : Function0<Any?> {

    /**
     * Kind 0 resolves EditorService from the activity's scope. Any other kind builds
     * MainEditorViewModel from the activity's store, default creation extras and scope.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> com.facebook.appevents.o_2.q(activity).a(EditorService::class, null, null)
        else -> {
            val storeOwner = activity
            val viewModelStore = storeOwner.viewModelStore
            val creationExtras = storeOwner.defaultViewModelCreationExtras
            val scope = com.facebook.appevents.o_2.q(storeOwner)
            com.facebook.internal.o0_2.j0(MainEditorViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
        }
    }
}
