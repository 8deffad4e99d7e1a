package ixvelio.app.remove.screen.removebg.editbackground

/** A tab of the background list: colours, or photos. */
sealed class BackgroundType {
    abstract val name: String

    /** Solid colours, as #RRGGBB strings. */
    data class Color(override val name: String, val colors: List<String>) : ColorBackground()

    // Photos: PhotoBackground2 (the server's backgrounds and the uploads, the upload tile first when isLocalPhoto).
}

/** A colour background: the picture is put on a solid fill. */
sealed class ColorBackground : BackgroundType()

/** One photo of the list: its picture and its thumbnail. */
data class BackgroundPhoto(val url: String?, val thumbnailUrl: String?)

/** The loading of the cut-out the screen edits. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<T>(val data: T?) : Resource<T>()
    data class Error(val message: String?) : Resource<Nothing>()
}
