/*
 * Gson maps the same two integer keys as AIHairConfig, through SerializedName imported as b_2.
 */
package ixvelio.app.remove.data

import com.mbridge.msdk.video.dynview.h.bVy.XNscBrNRha
import com.google.gson.annotations.SerializedName as b_2

data class AiSkinConfig(
    @field:b_2(value = "free_dimension")
    val freeDimension: Int,
    @field:b_2(value = "premium_dimension")
    val premiumDimension: Int
) {

    /**
     * The closing text of the string comes from the imported constant XNscBrNRha.vLQ.
     */
    override fun toString(): String =
        "AiSkinConfig(freeDimension=" + freeDimension + ", premiumDimension=" + premiumDimension + XNscBrNRha.vLQ
}
