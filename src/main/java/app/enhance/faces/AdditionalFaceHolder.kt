/*
 * Holds the views of one faces-list row, looked up once in bindView; root is the row view itself.
 */
package app.enhance.faces

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.watermark2.EpoxyViewHolderModel
import ixvelio.app.remove.R

/** Views of one row of the enhance screen's faces list (R.layout.item_additional_face). */
class AdditionalFaceHolder : EpoxyViewHolderModel() {
    val root: View get() = itemView!!
    lateinit var image: ImageView
    lateinit var subtitle: TextView

    override fun bindView(itemView: View) {
        super.bindView(itemView)
        // requireViewById throws if the layout lacks the id.
        image = itemView.requireViewById(R.id.face_image)
        subtitle = itemView.requireViewById(R.id.face_subtitle)
    }
}
