package ixvelio.app.remove.screen.removebg.crop

/** The crop screen's ratio options, in the order they are listed. */
data class RatioOptionsState(val ratios: List<RatioItem> = emptyList())
