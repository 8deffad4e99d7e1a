/*
 * Holds the account screen's state in one StateFlow. It is fed once by the current user of the
 * Firebase app named "sign_in_firebase" and continuously by four flows: pro status, login
 * completion, the marketing opt-out and the account's signed-out reason. Property initialisers and
 * both init blocks run in source order, so signIn reads the user before any collector starts. Each
 * collector changes only its own field through update, which retries on concurrent writes, so the
 * sources never overwrite each other.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AuthRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthViewModel(
    private val repository: AuthRepository,
) : ViewModel() {

    /**
     * Must stay above the first init block, because signIn in that block updates this field and
     * would find it unset if it were declared later.
     */
    private val _uiState = MutableStateFlow(AccountUiState())
    val uiState: StateFlow<AccountUiState> get() = _uiState

    init {
        signIn()
        viewModelScope.launch {
            repository.proStatus.collect { pro ->
                _uiState.update { s -> s.copy(isPro = pro) }
            }
        }
    }

    /** The signed-in user's name and e-mail are read into the state (at start and after a sign-in: DeferredAction kind 17). */
    fun signIn() {
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        // A null user, as when signed out, leaves both the name and the e-mail null.
        val firebaseUser: FirebaseUser? = auth.currentUser
        // Fall back to the second provider entry when the user has no e-mail of its own
        val email =
            firebaseUser?.email?.takeIf { it.isNotEmpty() }
                ?: firebaseUser?.providerData?.getOrNull(1)?.email
        _uiState.update {
            it.copy(
                displayName = firebaseUser?.displayName,
                email = email,
            )
        }
    }

    init {
        viewModelScope.launch {
            repository.isLoginComplete.collect { done ->
                _uiState.update { it.copy(isLoginComplete = done) }
            }
        }

        viewModelScope.launch {
            repository.loginMarketingDontShowAgain.collect { dontShow ->
                _uiState.update { it.copy(marketingDontShowAgain = dontShow) }
            }
        }

        viewModelScope.launch {
            // A null account clears signedOutReason.
            AccountFlowRepository.account.collect { account ->
                _uiState.update {
                    it.copy(
                        signedOutReason = account?.signedOutReason,
                    )
                }
            }
        }
    }

}
