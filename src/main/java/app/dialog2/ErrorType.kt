package app.dialog2

/** What the error popup reports: no connection, or the server failed. */
enum class ErrorType {
    INTERNET,
    SERVER,
}
