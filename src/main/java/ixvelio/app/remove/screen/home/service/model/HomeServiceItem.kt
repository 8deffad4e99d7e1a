/*
 * Groups a home service's use case cards under an id, a title and a badge that defaults to empty.
 */
package ixvelio.app.remove.screen.home.service.model

data class HomeServiceItem(
    val id: String,
    val title: String,
    val items: List<HomeServiceUseCaseItem>,
    val badge : String = "",
)
