/*
 * Gathers the home screen's service lists from remote config and counter data. It turns the
 * use-case config into UI items and publishes everything in one atomic update of the view model's
 * UI state. Titles come from stringByName: a config field that names a string resource wins, then
 * the plain title, then the empty string.
 */
package app.home

import android.content.Context
import app.config.ServiceSection
import app.config2.CounterSyncer
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.data.HomeService
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

class HomeServicesLoader(private val viewModel: LimitedDealViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selected = CounterSyncer.homeItems()
        val tier1 = RemoteConfigManager.services().filter { it.section == ServiceSection.TIER1 }
        val tier2 = RemoteConfigManager.services().filter { it.section == ServiceSection.TIER2 }
        val context = this.context
        // When this config object is absent, converted is null and the published use-case list is
        // empty.
        val dto = RemoteConfigManager.readConfigObject("HOME_USECASES_CONFIG", HomeService::class.java)
        val services = dto?.services
        val converted: ArrayList<HomeServiceItem>? = if (services != null) {
            val mapped = ArrayList<HomeServiceItem>(services.size)
            for (dto2 in services) {
                val id = dto2.id
                val title = stringByName(context, dto2.titleIdName) ?: dto2.title ?: ""
                val items = dto2.items ?: emptyList()
                val converted2 = ArrayList<HomeServiceUseCaseItem>(items.size)
                for (dto3 in items) {
                    val id2 = dto3.id
                    // A missing showTitle counts as true.
                    val showTitle = dto3.showTitle ?: true
                    val title2 = stringByName(context, dto3.titleIdName) ?: dto3.title ?: ""
                    val imageUrl = dto3.imageUrl ?: ""
                    val gifUrl = dto3.gifUrl ?: ""
                    val deepLink = dto3.deepLink ?: ""
                    val isPro = AppUtils.isTrue(dto3.proIcon)
                    // Grid column and ratio are read from the parent section, so every item in a
                    // section shares them.
                    val gridCol = dto2.gridCol ?: ""
                    val ratio = dto2.ratio
                    converted2.add(HomeServiceUseCaseItem(id2, title2, showTitle, imageUrl, gifUrl, isPro, deepLink, gridCol, ratio))
                }
                val badge = dto2.badge ?: ""
                mapped.add(HomeServiceItem(id, title, converted2, badge))
            }
            mapped
        } else null
        val filtered = (converted ?: emptyList()).filter {
            // This reduces to dropping an item whose id contains banner_ads only when the user is
            // premium. For example, id home_banner_ads is kept for a free user and removed for a
            // premium one.
            !(it.id.contains("banner_ads") && (!it.id.contains("banner_ads") || AppUtils.isPremium()))
        }
        val r = viewModel.uiState
        while (true) {
            val prev = r.value
            // hasAssistant is recomputed on each retry. It is true when any remote service is
            // named assistant.
            val hasAssistant = RemoteConfigManager.services().any { it.service == "assistant" }
            if (r.compareAndSet(prev, prev.copy(services = selected, tier1Services = tier1, tier2Services = tier2, useCases = filtered, hasAssistant = hasAssistant))) {
                break
            }
        }
    }
}

/** The string resource with this name, or null when there is none. */
internal fun stringByName(context: Context, name: String?): String? {
    // A null name skips the lookup, and getIdentifier returns 0 for an unknown name. Both cases
    // yield null.
    val id = if (name == null) 0 else context.resources.getIdentifier(name, "string", context.packageName)
    return if (id == 0) null else context.getString(id)
}
