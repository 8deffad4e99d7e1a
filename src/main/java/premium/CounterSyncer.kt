package premium

/**
 * One-off events of the premium screens: loading shown or hidden, and plans that could not be
 * read.
 */
sealed class CounterSyncer {
    object ShowLoading : CounterSyncer()
    object HideLoading : CounterSyncer()
    object APIError : CounterSyncer()
}
