package assetpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig

/** Builds the intent that opens the asset picker with its config. */
object AssetPickerIntents {
    /** The picker reads its config from the "config" extra; extras, when given, are added too. */
    @JvmStatic
    fun create(context: Context, config: AssetPickerConfig, extras: Bundle?): Intent =
        Intent().setClassName(context, "ixvelio.app.remove.screen.picker.ui.AssetPickerActivity")
            .putExtra("config", config)
            .apply { extras?.let { putExtras(it) } }
}
