package permissions

/**
 * The update-permission sheet's choices, in the order of its "selected_option" result: pick more
 * photos for the limited access, or change the permission in the app's settings.
 */
enum class PermissionOption {
    SELECT_MORE_PHOTOS,
    UPDATE_PERMISSION;

    companion object {
        val options: List<PermissionOption> = entries
    }
}
