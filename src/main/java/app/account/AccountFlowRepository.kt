package app.account

import kotlinx.coroutines.flow.MutableStateFlow

/** The account that the app's sign-in holds, shared by the screens; null while none is known. */
object AccountFlowRepository {
    val account = MutableStateFlow<AccountState?>(null)
}

/** One known account state; signedOutReason is set when the account was signed out. */
data class AccountState(val signedOutReason: String? = null)
