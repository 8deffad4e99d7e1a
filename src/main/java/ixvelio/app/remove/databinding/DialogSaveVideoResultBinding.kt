/*
 * Builds the save-video result dialog's binding, either by inflating its layout or by binding a
 * view inflated elsewhere.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R

/** View binding for res/layout/dialog_save_video_result.xml. */
class DialogSaveVideoResultBinding private constructor(
    val root: LinearLayout,
    val btnClose: ImageView,
    val layoutHome: LinearLayout,
    val imgResult: ImageView,
    val tvShare: TextView,
    val vNew: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSaveVideoResultBinding {
            // It always inflates with attach false and adds the view by hand afterwards. This
            // keeps the returned view the layout's own root, which bind needs to cast.
            val view = inflater.inflate(R.layout.dialog_save_video_result, parent, false)
            // With a null parent, attachToParent has no effect and the view stays detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout, or the cast throws.
         */
        fun bind(view: View): DialogSaveVideoResultBinding = DialogSaveVideoResultBinding(
            view as LinearLayout,
            view.requireViewById(R.id.btnClose),
            view.requireViewById(R.id.layoutHome),
            view.requireViewById(R.id.imgResult),
            view.requireViewById(R.id.tvShare),
            view.requireViewById(R.id.vNew),
        )
    }
}
