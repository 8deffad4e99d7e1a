package ixvelio.app.remove.screen.editor.stickers

import android.graphics.Bitmap
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A tab of the sticker menu (the sticker tabs the view model loads). */
typealias StickerItem = StickerTabItem

/** The sticker menu's own tabs. */
object StickerTabDefaults {
    /** The recent stickers' tab, always the first. */
    @JvmField
    val DEFAULT = StickerTabItem("", emptyList())
}

/** The sticker menu's pick: the sticker's bitmap, loaded. */
interface StickerListener {
    fun onStickerSelected(bitmap: Bitmap)
}

/**
 * A controller property that asks [controller] to build its models again on every assignment;
 * kind 0 starts as an empty list, any other kind as null.
 */
class ControllerProperty<T>(private val controller: EpoxyController, kind: Int = 0) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    private var value: T = (if (kind == 0) emptyList<Any>() else null) as T

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        controller.requestModelBuild()
    }
}
