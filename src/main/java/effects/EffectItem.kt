package effects

/** An effect of a list, keyed by [id] (MultiLambda kind 27). */
data class EffectItem(val id: String)
