package login

/** What the sign-in screen shows: a sign-in running, a failed one, or a finished one. */
data class LoginUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,
)
