package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Remove-background home: whether the generate-background card shows (off unless set). */
data class HomeConfig(
    @SerializedName("ai_bg_enabled") val aiBGEnabled: Boolean? = null
)
