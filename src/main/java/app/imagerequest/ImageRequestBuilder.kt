package app.imagerequest

/** Coil's image request builder, under the name the view helpers use. */
typealias ImageRequestBuilder = coil.request.ImageRequest.Builder
