package ads

import androidx.compose.runtime.Composable

/**
 * The picker's banner slot. The ad SDK is not served (its stand-ins never fill), so the slot
 * stays empty. BannerAd, which hosts the SDK's AdView, needs Callback (kind 9) and AdStateLambda
 * (kind 0), which are not in the build yet; the picker calls this slot until they are.
 */
@Composable
fun AdBanner() {
}
