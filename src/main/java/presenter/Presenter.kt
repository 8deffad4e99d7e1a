package presenter

/**
 * What DeferredAction's kinds 9-16 take: a part that handles its action itself (the odd kinds only
 * check the type). No first-commit line builds one of these kinds yet.
 */
interface Presenter {
    fun handle()

    companion object {
        fun handle(presenter: Presenter) = presenter.handle()
    }
}
