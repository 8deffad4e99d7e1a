package com.facebook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/**
 * App helper kept under this name by its callers: opens the main editor on a tool's result.
 */
object e_2 {
    /**
     * A tool opened on a picked photo ([sourceUri]) hands its result [resultUri] to the main
     * editor (the intent's data, and "result_uri", the picture the editor opens on), with the
     * tool's name as "service".
     */
    @JvmStatic
    fun x(activity: Activity, sourceUri: Uri, service: String?, launcher: ActivityResultLauncher<Intent>, resultUri: Uri) {
        val intent = Intent(activity, MainEditorActivity::class.java)
            .setData(resultUri)
            .putExtra("result_uri", resultUri)
            .putExtra("uri", sourceUri)
            .putExtra("service", service)
        launcher.launch(intent)
    }

    /**
     * Opens the main editor on [uri] for the tool named [service] (the picked photo's route), with
     * the template and its prepared pictures when the tool is templates; through [launcher] when
     * one is given.
     */
    @JvmStatic
    fun x(
        activity: Activity, uri: Uri, service: String, isSample: Boolean,
        launcher: ActivityResultLauncher<Intent>? = null, template: Template? = null,
        images: List<RemovedImageData>? = null,
    ) {
        val intent = Intent(activity, MainEditorActivity::class.java)
            .putExtra("uri", uri)
            .putExtra("service", service)
            .putExtra("ARG_IS_SAMPLE_IMAGE", isSample)
            .putExtra("template", template)
        images?.let { intent.putParcelableArrayListExtra("removed_image_data_list", ArrayList(it)) }
        if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
    }
}
