package ixvelio.app.remove.screen.setting

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AuthViewModel
import app.config2.RemoteConfigManager
import app.dialog2.RemoveWatermarkBottomSheet
import app.restyle.RestyleStateCollector
import app.setting.SettingClickListener
import app.watermark2.AppUtils
import app.watermark2.GradientTextSpan
import app.watermark2.readSuperEraseTooltipShown
import databinding.ActivitySettingBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.UnlockProBannerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen that home's menu opens: the premium plan or the unlock-pro banner, the
 * account or the login row, and the watermark row, following the user's pro status.
 */
class SettingActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingBinding

    private val viewModel: AuthViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        // The remove-watermark sheet: go Pro, or watch an ad to save once without the watermark.
        binding.watermarkRow.setOnClickListener { RemoveWatermarkBottomSheet().show(supportFragmentManager, null) }
        // Collected again on every start, so a sign-in made meanwhile shows on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.accountEmail.text = state.email ?: state.displayName.orEmpty()
                    RestyleStateCollector(this@SettingActivity, 1).emit(state.isPro)
                }
            }
        }
    }

    /**
     * Shows the rows for the pro status: a premium user sees the plan (and the account when signed
     * in), a free user the unlock-pro banner and, when remote config enables the watermark, its
     * row. RestyleStateCollector kind 1 calls this.
     */
    fun showPremiumState(booleanValue: Boolean) {
        val activity = this
        (activity.binding.accountRow as LinearLayout).visibility =
            if (!booleanValue || !AppUtils.isLoggedIn()) View.GONE else View.VISIBLE
        (activity.binding.unlockProBanner as UnlockProBannerView).visibility =
            if (!booleanValue) View.VISIBLE else View.GONE
        (activity.binding.accountRow as LinearLayout).setOnClickListener(SettingClickListener(activity, 3))
        (activity.binding.unlockProBanner as UnlockProBannerView).setOnClickListener(SettingClickListener(activity, 4))
        val title = activity.getString(R.string.premium_plan_purchased_title)
        (activity.binding.premiumTitle as TextView).text = title
        val titleView: View = activity.binding.premiumTitle as TextView
        // The gradient span needs the laid-out width and line height, so until layout is done it
        // waits for the next layout.
        titleView.doOnLayout {
            val titleBinding = activity.binding
            val builder = SpannableStringBuilder()
            val string1 = activity.getString(R.string.premium_plan_purchased_title)
            val parseColor = Color.parseColor("#0DFFFF")
            val parseColor1 = Color.parseColor("#A400BF")
            val width = (activity.binding.premiumTitle as TextView).width
            val lineHeight = (activity.binding.premiumTitle as TextView).lineHeight
            builder.append(string1, GradientTextSpan(parseColor, parseColor1, width, lineHeight), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val string2 = SpannedString(builder)
            (titleBinding.premiumTitle as TextView).text = string2
        }
        (activity.binding.loginRow as LinearLayout).setOnClickListener(SettingClickListener(activity, 5))
        (activity.binding.loginRow as LinearLayout).visibility = if (!AppUtils.isLoggedIn()) View.VISIBLE else View.GONE
        // runBlocking blocks this thread until the flag is read; the badge stays until the
        // super-erase tooltip was shown.
        val badge: View = activity.binding.newBadge as ImageView
        badge.visibility = if (
            runBlocking { !readSuperEraseTooltipShown() }
        ) View.VISIBLE else View.GONE
        (activity.binding.premiumPlanRow as LinearLayout).visibility = if (booleanValue) View.VISIBLE else View.GONE
        (activity.binding.premiumPlanRow as LinearLayout).setOnClickListener(SettingClickListener(activity, 6))
        val watermarkRow: View = activity.binding.watermarkRow as LinearLayout
        watermarkRow.visibility =
            if (AppUtils.isTrue(RemoteConfigManager.getFetchConfig().enableWaterMark) && !booleanValue) View.VISIBLE else View.GONE
        val lastBinding = activity.binding
        val divider = lastBinding.watermarkDivider as View
        // Reads the watermark row's visibility, so this must stay after the line that sets it.
        divider.visibility = if ((lastBinding.watermarkRow as LinearLayout).visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
}
