package ixvelio.app.remove.error

/** A Play Billing purchase that could not start; logged, not thrown. */
class PurchaseFailedException(message: String) : Exception(message)
