package app.model

/** A plan as Play Billing sells it: its product id and its prices, formatted for display. */
interface Product {
    fun planId(): String

    fun price(): String

    fun originalPrice(): String
}
