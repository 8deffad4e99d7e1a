package ixvelio.app.remove.screen.removebg.crop

/** A crop ratio option: free, the picture's own (original), or a fixed width:height. */
sealed interface RatioItem

enum class RatioPreset : RatioItem {
    FREE,
    ORIGINAL,
}

data class FixedRatio(val width: Int, val height: Int) : RatioItem
