package errors

/** There is no network. */
class NoNetworkState : ListItemHolder()

/** Something failed that can be tried again. */
class RetryState : ListItemHolder()
