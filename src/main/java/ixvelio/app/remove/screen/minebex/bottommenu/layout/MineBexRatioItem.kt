package ixvelio.app.remove.screen.minebex.bottommenu.layout

import androidx.annotation.DrawableRes

/** Whether a canvas ratio is square, upright or wide. */
enum class RatioDirection {
    SQUARE,
    PORTRAIT,
    LANDSCAPE,
}

/** The collage canvas ratios of the ratio row, as "width:height" ([dimensionRatio]). */
enum class MineBexRatioItem(
    val title: String,
    val dimensionRatio: String,
    val direction: RatioDirection,
    @DrawableRes val icon: Int,
) {
    RATIO_1_1("1:1", "1:1", RatioDirection.SQUARE, ixvelio.app.remove.R.drawable.ic_ratio_square),
    RATIO_4_5("4:5", "4:5", RatioDirection.PORTRAIT, ixvelio.app.remove.R.drawable.ic_ratio_portrait),
    RATIO_9_16("9:16", "9:16", RatioDirection.PORTRAIT, ixvelio.app.remove.R.drawable.ic_ratio_portrait),
    RATIO_16_9("16:9", "16:9", RatioDirection.LANDSCAPE, ixvelio.app.remove.R.drawable.ic_ratio_landscape),
    RATIO_4_3("4:3", "4:3", RatioDirection.LANDSCAPE, ixvelio.app.remove.R.drawable.ic_ratio_landscape);

    /** Width over height, e.g. 0.8 for 4:5. */
    val ratio: Float
        get() = dimensionRatio.substringBefore(':').toFloat() / dimensionRatio.substringAfter(':').toFloat()
}
