package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One adjustment of a layer: the tool's id (brightness, contrast...) and its value. */
@Parcelize
data class LayerAdjust(val id: String, val value: Float) : Parcelable
