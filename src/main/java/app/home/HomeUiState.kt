package app.home

import app.config.SnapService
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem

/**
 * What home shows: the tool rows, the use cases, and the limited deal. A tool is on home when it
 * is in services or in either tier.
 */
data class HomeUiState(
    val services: List<SnapService> = emptyList(),
    val tier1Services: List<SnapService> = emptyList(),
    val tier2Services: List<SnapService> = emptyList(),
    val useCases: List<HomeServiceItem> = emptyList(),
    val hasAssistant: Boolean = false,
    val almostExpiredTools: List<SnapService> = emptyList(),
    val limitedTimeTools: List<SnapService> = emptyList(),
    val limitedDealPopup: LimitedDealPopup? = null,
    val isLimitedDealAvailable: Boolean = false,
    val dealStartTime: Long = 0L,
    val dealDurationMillis: Long = 0L,
    val giftBoxBackgroundColor: String? = null,
) {
    /** A deal is on when the config makes it available and it has time left. */
    val hasLimitedDeal: Boolean
        get() = isLimitedDealAvailable && dealDurationMillis > 0L

    fun containsTool(id: String): Boolean =
        (services + tier1Services + tier2Services).any { it.service == id }
}

/** Popups waiting on home, shown from the front. */
data class PopupQueueState(val popups: List<HomePopup> = emptyList())

/** The hint pointing at one tool of the home rows. */
data class HomeHintState(
    val tool: SnapService? = null,
    val isAlmostExpired: Boolean = false,
    val almostExpiredCount: Int = 0,
    val isPopupVisible: Boolean = false,
    val targetIndex: Int = 0,
)

/** A popup that home shows over its content. */
sealed interface HomePopup

/** The limited deal: its start, length, and the plan's price with and without the deal. */
data class LimitedDealPopup(
    val startTime: Long,
    val durationMillis: Long,
    val price: String,
    val originalPrice: String,
    val config: Any?,
) : HomePopup
