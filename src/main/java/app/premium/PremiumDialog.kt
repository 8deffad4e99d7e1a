package app.premium

/** The Super Erase premium sheet under the name the remove-object screen uses. */
typealias PremiumDialog = premium.PremiumDialogFragment
