package app.enhance.faces

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** Views of one row of the enhance screen's faces list (R.layout.item_additional_face). */
class AdditionalFaceHolder : EpoxyHolder() {
    lateinit var root: View
    lateinit var image: ImageView
    lateinit var subtitle: TextView

    override fun bindView(itemView: View) {
        root = itemView
        image = itemView.requireViewById(R.id.face_image)
        subtitle = itemView.requireViewById(R.id.face_subtitle)
    }
}
