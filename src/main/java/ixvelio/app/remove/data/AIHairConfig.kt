/*
 * Gson maps the JSON keys free_dimension and premium_dimension onto two integer fields, through
 * SerializedName imported as b_2.
 */
package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName as b_2

data class AIHairConfig(
    @field:b_2(value = "free_dimension")
    val freeDimension: Int,
    @field:b_2(value = "premium_dimension")
    val premiumDimension: Int
)
