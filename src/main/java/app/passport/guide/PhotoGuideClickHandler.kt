/*
 * Handles the photo guide's two taps. Type 0 logs a close event and dismisses. Any other type logs
 * a next event, saves `KEY_NOT_SHOW_GUIDE_LINE` as true if the checkbox is ticked, and dismisses.
 */
package app.passport.guide

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import extensions.putPreference
import preferences.appPreferences

class PhotoGuideClickHandler(val dialog: PhotoGuideDialog, val type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (type == 0) {
            Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_CLICK_CLOSE", Bundle()).also {
                dialog.dismiss()
            }
        } else {
            Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_CLICK_NEXT", Bundle())
            if ((dialog.binding!!.checkboxNotShowAgain as CheckBox).isChecked) {
                putPreference(appPreferences(), "KEY_NOT_SHOW_GUIDE_LINE", true)
            }
            dialog.dismiss()
        }
    }
}
