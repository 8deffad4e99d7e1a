package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

/** The stock photo, under the name the server calls use (the data model is the fuller one). */
typealias StockPhotoItem = ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
