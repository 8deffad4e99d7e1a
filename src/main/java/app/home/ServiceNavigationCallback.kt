/*
 * Acts on the answer to a permission request: a false answer does nothing, while true starts the
 * next screen. Kind 0 opens the templates screen with serviceId as its category, and any other
 * kind opens a single-photo asset picker configured for the service named by serviceId.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType

class ServiceNavigationCallback(
    val handler: HomeNavigationHandler,
    val serviceId: String?,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        when (kind) {
            0 -> {
                if (p0) {
                    val context: Context = handler.activity
                    // The templates screen, named by class.
                    val intent = Intent().setClassName(context, "ixvelio.app.remove.screen.templates.TemplatesActivity")
                    // The category id may be null here, because the templates path in the handler
                    // passes a nullable category.
                    intent.putExtra("category_id", serviceId)
                    context.startActivity(intent)
                }
            }
            else -> {
                if (p0) {
                    val activity: Activity = handler.activity
                    // Kinds other than 0 need a non-null serviceId; the handler meets this by
                    // passing its non-null service mode.
                    val service = serviceId!!
                    // The fourth argument is true for every service except an exact,
                    // case-sensitive enhance_image.
                    val config = AssetPickerConfig(
                        service,
                        AssetFilter.PHOTO,
                        SelectionType.Single,
                        !service.equals("enhance_image"),
                        false,
                    )
                    activity.startActivity(AssetPickerIntents.create(activity, config, null))
                }
            }
        }
    }
}
