package canvas

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** A photo's cell on the collage canvas; MultiLambda kind 22 picks these out of the canvas's children. */
class CollageItemView(context: Context) : AppCompatImageView(context)
