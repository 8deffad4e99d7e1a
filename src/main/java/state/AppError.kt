package state

/**
 * Errors a view model sends to its screen.
 */
abstract class AppError

enum class ErrorType { API, NETWORK, SERVER_OUTAGE }

/**
 * What a typed error is about, for the dialog that shows it.
 */
data class ErrorDetail(val code: Int, val message: String? = null)

class GenericError : AppError()

class NetworkError : AppError()

class ServerOutageError : AppError()

data class TypedError(val type: ErrorType, val cause: Throwable?, val detail: ErrorDetail) : AppError()
