package app.passport

import app.config.BillingPlan
import ixvelio.app.remove.norvitra.data.PassportTemplate
import saving.SaveOption

/** The passport save options' state: the plan they offer, the chosen option and the photo's template. */
data class PassportUiState(
    @JvmField val plan: BillingPlan? = null,
    @JvmField val kind: SaveOption = SaveOption.FREE,
    @JvmField val template: PassportTemplate? = null,
)
