package app.video.enhance

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** A dialog over a dimmed, see-through window (the upload progress). */
class DimBackgroundDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
