package com.facebook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * App helper kept under this name by its callers: opens the main editor on a tool's result.
 */
object e_2 {
    /**
     * A tool opened on a picked photo ([sourceUri]) hands its result [resultUri] to the main
     * editor, with the tool's name as "service". The editor is named by class name, so the tools
     * do not depend on it.
     */
    @JvmStatic
    fun x(activity: Activity, sourceUri: Uri, service: String?, launcher: ActivityResultLauncher<Intent>, resultUri: Uri) {
        val intent = Intent().setClassName(activity, "ixvelio.app.remove.screen.editor.MainEditorActivity")
            .setData(resultUri)
            .putExtra("uri", sourceUri)
            .putExtra("service", service)
        launcher.launch(intent)
    }
}
