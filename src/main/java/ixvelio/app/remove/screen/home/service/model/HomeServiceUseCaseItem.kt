/*
 * One use case card within a home service, with its images, an optional deep link and layout
 * values; parcelable so it can travel in bundles.
 */
package ixvelio.app.remove.screen.home.service.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeServiceUseCaseItem(
    val id: String,
    val title: String,
    val showTitle: Boolean,
    val imageUrl : String,
    val gifUrl: String,
    val showProIcon : Boolean = false,
    val deepLink : String = "",
    val gridCol: String,
    val ratio: String? = null,
) : Parcelable
