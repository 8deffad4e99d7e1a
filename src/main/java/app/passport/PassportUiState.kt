package app.passport

import app.config.BillingPlan
import ixvelio.app.remove.norvitra.data.PassportTemplate

/** The passport save options' state: the plan they offer, the chosen option and the photo's template. */
data class PassportUiState(
    @JvmField val plan: BillingPlan? = null,
    @JvmField val kind: PassportMode = PassportMode.FREE,
    @JvmField val template: PassportTemplate? = null,
)

/** The passport maker's save options, in the order of its "save_option" result (the ordinal). */
enum class PassportMode { FREE, PRO }
