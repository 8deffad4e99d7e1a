package app.account

/** The signed-in user as AuthViewModel shows it: profile, pro status and the login flags. */
data class AccountUiState(
    val displayName: String? = null,
    val email: String? = null,
    val isPro: Boolean = false,
    val isLoginComplete: Boolean = false,
    val marketingDontShowAgain: Boolean = false,
    /** Why the user was last signed out, when that is known. */
    val signedOutReason: String? = null,
)
