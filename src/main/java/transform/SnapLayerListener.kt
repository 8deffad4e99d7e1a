package transform

/**
 * What a snap layer (SnapLayerImageView) tells its screen: a gesture moved it, its mask is to follow
 * the move, or it was tapped. The edit background hands the move on; the other two are optional.
 */
fun interface SnapLayerListener {
    fun onLayerTransformed()

    fun updateMaskState() {}

    fun onLayerClicked() {}
}
