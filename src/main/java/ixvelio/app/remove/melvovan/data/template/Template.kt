package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A layout template: its concepts (the image slots) on a canvas of the given aspect ratio.
 * Only the members that the editor reads.
 */
@Parcelize
data class Template(
    val id: String,
    val requiredPro: Boolean? = null,
    val aspectRatio: Float = 1f,
    val concepts: List<Concept?>? = null,
    val optimizeThumbnailUrl: String? = null,
) : Parcelable {
    /** The concepts without the null entries. */
    val nonNullConcepts: List<Concept>
        get() = concepts.orEmpty().filterNotNull()
}
