package app.network.request

import okhttp3.MultipartBody

/** A field of a multipart server request. */
typealias RequestPart = MultipartBody.Part
