/*
 * Lazily supplies one of two objects for the editor activity, chosen by kind. A kind of 0 returns
 * the AdManager from the activity's Koin scope. Any other value resolves
 * VideoEnhancerEditorViewModel through Koin, using the activity's view model store and default
 * creation extras. Because the store is used, the same view model instance comes back for as long
 * as that store lives.
 */
package app.video.enhance

import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ui.loader.AdManager

class ViewModelProviderLambda(
    private val activity: VideoEnhancerEditorActivity,
    private val kind: Int,
) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            // Koin's get throws if the activity's scope has no AdManager definition.
            0 -> activity.getKoinScope().get<AdManager>()
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(
                    VideoEnhancerEditorViewModel::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
        }

    }
}
