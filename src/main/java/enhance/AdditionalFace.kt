package enhance

/** A face found in the enhanced picture: its id, its picture and whether the user may pick it. */
data class AdditionalFace(val id: Int, val url: String?, val selectable: Boolean)
