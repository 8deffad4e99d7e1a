package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.melvovan.data.template.Template

/** The templates of one category: {"templates": [...]}. */
data class TemplatesResponse(
    @SerializedName("templates") val templates: List<Template>? = null
)
