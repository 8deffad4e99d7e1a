/*
 * A photo background tab: its name, its photos, and whether they are local. toString prints it as
 * Photo(...).
 */
package ixvelio.app.remove.screen.removebg.editbackground

data class PhotoBackground2(
    override val name: String,
    val backgrounds: List<BackgroundPhoto>,
    val isLocalPhoto: Boolean
) : BackgroundType() {
    override fun toString(): String =
        "Photo(name=$name, backgrounds=$backgrounds, isLocalPhoto=$isLocalPhoto)"
}
