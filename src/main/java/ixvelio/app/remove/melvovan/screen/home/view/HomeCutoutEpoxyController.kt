/*
 * Supplies the home list's leading models: a top action row, then a generate-background card that
 * appears only when the remote home config enables it and a cutout URI is set, followed by
 * whatever the base controller adds. Assigning any of the three properties requests a model
 * rebuild, so callers only need to set them. The click lambdas read the callback at click time, so
 * a null callback turns the click into a no-op.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.net.Uri
import android.view.View
import app.config2.RemoteConfigManager
import extensions.unbox
import kotlin.properties.Delegates

class HomeCutoutEpoxyController : BaseHomeEpoxyController() {

    var cutoutUri: Uri? by Delegates.observable<Uri?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var generateBackgroundCallback: ((View) -> Unit)? by Delegates.observable<((View) -> Unit)?>(
        null
    ) { _, _, _ ->
        requestModelBuild()
    }

    var topActionCallback: ((View) -> Unit)? by Delegates.observable<((View) -> Unit)?>(
        null
    ) { _, _, _ ->
        requestModelBuild()
    }

    private fun homeGenerateBackgroundView() {
        if (!RemoteConfigManager.homeConfig.aiBGEnabled.unbox()) {
            return
        }
        val uri = cutoutUri ?: return
        add(
            GenerateBackgroundViewModel()
                .id("HomeGenerateBackground")
                .uri(uri)
                .clickListener { view ->
                    generateBackgroundCallback?.invoke(view)
                }
        )
    }


    private fun homeTopActionView() {
        add(
            TopActionViewModel().id("HomeTopAction")
                .clickListener { view ->
                    topActionCallback?.invoke(view)
                }
        )
    }

    override fun buildModels() {
        homeTopActionView()
        homeGenerateBackgroundView()
        super.buildModels()
    }


}
