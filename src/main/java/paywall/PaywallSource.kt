package paywall

/** Which paywall home opens: the plain plans or the limited deal. */
enum class PaywallSource {
    NORMAL,
    LIMITED_DEAL,
}
