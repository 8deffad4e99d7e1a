package app.setting

import android.content.Context
import android.content.Intent
import android.view.View
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.setting.SettingActivity

/**
 * The settings screen's row clicks, chosen by kind: 3 the account row, 4 the unlock-pro banner,
 * 5 the login row, 6 the premium plan row.
 */
class SettingClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The account row only shows the signed-in e-mail: no account screen is there to open.
            3 -> Unit
            4, 6 -> {
                val context = activity as Context
                // The premium screen, named by class, as home opens it.
                context.startActivity(
                    Intent().setClassName(context, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
                        .putExtra("source", "setting")
                )
            }
            5 -> activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
