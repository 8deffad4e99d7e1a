package ixvelio.app.remove.screen.crop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import th.BlurBgViewBinding

/** A tile of the crop menu; CropItemModel shows the values on its views after they are set. */
class CropItemView(context: Context) : FrameLayout(context, null) {

    @JvmField
    val binding: BlurBgViewBinding = BlurBgViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var title: String

    @JvmField
    var icon: Int = 0

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    fun setIcon(icon: Int) {
        this.icon = icon
    }

    fun setItemSelected(itemSelected: Boolean) {
        this.itemSelected = itemSelected
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }
}
