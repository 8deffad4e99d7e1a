package app.edit.upload

/** Media access not checked yet. */
data object PaywallSyncer : BaseHolder()

/** Full media access. */
data object AdjustItem : BaseHolder()

/** Limited media access (API 34: only photos the user selected). */
data object PermissionDenied : BaseHolder()

/** No media access. */
data object GenerateMoreItemView : BaseHolder()
