package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** The faces the server found in a picture, by id (the enhance screen's extra faces). */
data class AdditionFaceResponse(@SerializedName("faces") val faces: List<String>? = null)
