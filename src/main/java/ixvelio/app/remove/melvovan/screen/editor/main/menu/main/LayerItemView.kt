package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView

/** A row of the layers list: the layer's thumbnail and title. */
class LayerItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val thumbnail: EditorMenuThumbnailImageView
    val title: TextView
    var clickListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_layer_item_view, this)
        thumbnail = findViewById(R.id.thumbnail)!!
        title = findViewById(R.id.title)!!
    }

    /** Shows the row: [text] with the [image] thumbnail (none while it has no picture). */
    fun bind(text: String, image: Bitmap?) {
        title.text = text
        thumbnail.setImageBitmap(image)
        setOnClickListener(clickListener)
    }
}
