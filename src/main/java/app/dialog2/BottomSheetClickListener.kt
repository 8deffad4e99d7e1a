/*
 * Routes a click on a SaveFinishDialog view to one action fixed by type: 0 dismisses the sheet and
 * then runs cancelCallback, 1 runs paywallState, 2 runs thumbnailLoader, and 3 opens the intent
 * tagged "download_image_banner". Any other type runs adState, and unset callbacks are skipped.
 */
package app.dialog2

import android.view.View
import premium.IntentHelper

class BottomSheetClickListener(
    val sheet: SaveFinishDialog, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                sheet.dismiss()
                (sheet.cancelCallback)?.invoke() ?: return
            }
            1 -> (sheet.paywallState)?.invoke() ?: return
            2 -> (sheet.thumbnailLoader)?.invoke() ?: return
            3 -> sheet.startActivity(
                IntentHelper.createIntent(sheet.requireContext(), "download_image_banner")
            )
            else -> (sheet.adState)?.invoke() ?: return
        }
    }
}
