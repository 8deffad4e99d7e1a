package com.facebook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import ixvelio.app.remove.screen.editor.MainEditorActivity

/**
 * App helper kept under this name by its callers: opens the main editor on a tool's result.
 */
object e_2 {
    /**
     * A tool opened on a picked photo ([sourceUri]) hands its result [resultUri] to the main
     * editor (as its "result_uri", the picture it opens on), with the tool's name as "service".
     */
    @JvmStatic
    fun x(activity: Activity, sourceUri: Uri, service: String?, launcher: ActivityResultLauncher<Intent>, resultUri: Uri) {
        val intent = Intent(activity, MainEditorActivity::class.java)
            .putExtra("result_uri", resultUri)
            .putExtra("uri", sourceUri)
            .putExtra("service", service)
        launcher.launch(intent)
    }
}
