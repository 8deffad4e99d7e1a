package ixvelio.app.remove.screen.selective

/** A mask point: the name the point actions give SelectiveMaskData. */
typealias MaskPoint = SelectiveMaskData
