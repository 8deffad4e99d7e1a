package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Home's use cases from remote config (HOME_USECASES_CONFIG): groups of items, each group with its
 * grid columns and ratio. A title is a string resource name (titleIdName) or plain text.
 */
data class HomeService(
    @SerializedName("services") val services: List<HomeServiceGroup>? = null,
)

data class HomeServiceGroup(
    @SerializedName("id") val id: String = "",
    @SerializedName("title_id_name") val titleIdName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("items") val items: List<HomeServiceUseCase>? = null,
    @SerializedName("grid_col") val gridCol: String? = null,
    @SerializedName("ratio") val ratio: String? = null,
    @SerializedName("badge") val badge: String? = null,
)

data class HomeServiceUseCase(
    @SerializedName("id") val id: String = "",
    @SerializedName("show_title") val showTitle: Boolean? = null,
    @SerializedName("title_id_name") val titleIdName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("gif_url") val gifUrl: String? = null,
    @SerializedName("deep_link") val deepLink: String? = null,
    @SerializedName("pro_icon") val proIcon: Boolean? = null,
)
