package viewmodel

/** The insert-layer sheet's view model, under the name its stock page uses. */
typealias StockViewModel = layer.LayerViewModel
