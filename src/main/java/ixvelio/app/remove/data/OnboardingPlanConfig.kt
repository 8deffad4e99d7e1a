package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * The paywall's onboarding plan from remote config: whether its toggle shows and starts switched on.
 */
data class OnboardingPlanConfig(
    @SerializedName("show_toggle") val showToggle: Boolean? = null,
    @SerializedName("switch_on") val switchOn: Boolean? = null
)
