package ixvelio.app.remove.screen.removebg.editbackground

/** The photo tab's upload tile: it opens the asset picker for a photo of the user's own. */
interface GenerateMoreItemView {
    fun launchAssetPicker()
}
