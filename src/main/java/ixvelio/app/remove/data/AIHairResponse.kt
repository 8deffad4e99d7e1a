/*
 * Gson reads the JSON styles array into a list of AIHairStyle entries.
 */
package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName as b_2

data class AIHairResponse(
    @field:b_2(value = "styles")
    val styles: List<AIHairStyle>
)
