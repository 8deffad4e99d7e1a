/*
 * In either mode, sets the shared BooleanRef to true when the user earns a reward, so
 * RewardedCallback can report it when the ad is dismissed.
 */
package ads

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

class  RewardListener(
    val rewardState: Ref.BooleanRef,
    val mode: Int
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(it: RewardItem) {
        when (mode) {
            0 -> {
                val i = 0 xor 1
                rewardState.element = true
            }
            else -> {
               rewardState.element = true
            }
        }
    }
}
