package com.facebook.appevents

import app.config2.RemoteConfigManager

/**
 * App helpers kept under this name by their callers.
 */
object k_2 {
    /**
     * Whether this version of the app has a screen for the tool named kind: one of its tools
     * (RemoteConfigManager.services) or the editor's own entries (templates, the plain editor,
     * crop). PickedImageRouter asks for an app update for any other kind.
     */
    @JvmStatic
    fun p(kind: String): Boolean =
        kind in setOf("templates", "editor_preview", "crop") || RemoteConfigManager.services().any { it.service == kind }
}
