package serialization

/** The JSON key of a model field: Gson's SerializedName under the name the template models use. */
typealias JsonKey = com.google.gson.annotations.SerializedName
