package app.network.calls

/** [app.network.IdRange] under this package's name. */
typealias IdRange = app.network.IdRange
