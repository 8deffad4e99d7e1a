/*
 * Callback for a SaveFinishDialog, chosen by type. Type 0 opens the intent tagged
 * "saved_remove_watermark" and returns Unit. Any other type takes a SnapService and returns the
 * negation of whether sheet.serviceSet contains its service.
 */
package app.dialog2

import app.config.SnapService
import app.watermark2.AppUtils
import premium.IntentHelper

class SavedWatermarkCallback(
    val sheet: SaveFinishDialog, val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (type) {
            0 -> {
                sheet.startActivity(
                    IntentHelper.createIntent(sheet.requireContext(), "saved_remove_watermark")
                )
                return Unit
            }
            else -> {
                val p1 = p0 as SnapService
                val h = sheet.serviceSet
                return !(AppUtils.unboxBoolean(h?.contains(p1.service)))
            }
        }
    }
}
