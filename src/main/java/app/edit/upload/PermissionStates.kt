package app.edit.upload

/** Media access not checked yet. */
data object AccessNotChecked : MediaAccess()

/** Full media access. */
data object FullAccess : MediaAccess()

/** Limited media access (API 34: only photos the user selected). */
data object LimitedAccess : MediaAccess()

/** No media access. */
data object NoAccess : MediaAccess()
