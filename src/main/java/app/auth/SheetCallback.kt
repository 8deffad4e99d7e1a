package app.auth

/**
 * Progress of a server call whose request carries it as its tag: RequestLogListener calls
 * onPrimaryClick when the call starts and onSecondaryClick when its reply starts to arrive.
 */
interface SheetCallback {
    fun onPrimaryClick()

    fun onSecondaryClick()
}
