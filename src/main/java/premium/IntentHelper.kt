package premium

/** The premium screen's intents under the name the tool screens use (see PremiumPlanIntents). */
typealias IntentHelper = app.premium.PremiumPlanIntents
