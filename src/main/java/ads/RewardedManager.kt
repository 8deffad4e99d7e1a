package ads

/** The rewarded ad holder under the name RewardedCallback's mode 0 uses. */
typealias RewardedManager = ui.loader.RewardedAdHolder
