/*
 * Builds the intent that opens the asset picker activity, with the picker config and template as
 * extras under "config" and "template"; either may be null, and PickerSetup reads "config" back.
 */
package app.asset.thumbnail

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.melvovan.data.template.Template

object PickerIntents {
    @JvmStatic
    fun createIntent(
        context: Context,
        pickerConfig: AssetPickerConfig?,
        template: Template?
    ): Intent {
        return Intent(context, AssetPickerActivity::class.java).apply {
            putExtra("config", pickerConfig)
            putExtra("template", template)
        }
    }
}
