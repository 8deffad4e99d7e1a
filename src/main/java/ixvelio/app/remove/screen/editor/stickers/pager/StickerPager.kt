package ixvelio.app.remove.screen.editor.stickers.pager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil.load
import app.analytics.MultiCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ixvelio.app.remove.screen.editor.stickers.ControllerProperty
import ixvelio.app.remove.screen.editor.stickers.StickerItem

/** A sticker the recent tab keeps (a page item). */
typealias RecentSticker = StickerPageItem

/** The sticker pages of the menu's pager: one page per tab, the recent page first. */
class StickerPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<StickerItem>,
    private val onClick: (RecentSticker) -> Unit,
) : FragmentStateAdapter(activity) {
    /** The recent tab's page, kept to show new picks at once. */
    val recentPage = StickerPageFragment().also { it.onClick = onClick }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) recentPage else StickerPageFragment().also {
            it.items = tabs[position].stickers
            it.onClick = onClick
        }
}

/** One page of stickers in a grid of four. */
class StickerPageFragment : Fragment() {
    var items: List<RecentSticker> = emptyList()
    var onClick: ((RecentSticker) -> Unit)? = null

    val controllerLazy = lazy { StickerItemEpoxyController { onClick?.invoke(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            setController(controllerLazy.value)
            controllerLazy.value.items = items
        }
}

/** The stickers of a page; a tap hands the sticker on. */
class StickerItemEpoxyController(private val onClick: (RecentSticker) -> Unit) : EpoxyController() {
    var items: List<RecentSticker> by ControllerProperty(this)

    override fun buildModels() {
        items.forEach { sticker ->
            StickerItemModel(sticker, onClick).id(sticker.url).spanSizeOverride(MultiCallback(8)).addTo(this)
        }
    }

    companion object {
        /** A sticker's span (MultiCallback kind 8): four stickers a row. */
        @JvmStatic
        fun stickerSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / 4
    }
}

/** A sticker tile. */
class StickerItemModel(private val sticker: RecentSticker, private val onClick: (RecentSticker) -> Unit) : EpoxyModel<ImageView>() {
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View = ImageView(parent.context).apply {
        val size = (72 * parent.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun bind(view: ImageView) {
        view.load(sticker.url)
        view.setOnClickListener { onClick(sticker) }
    }

    override fun unbind(view: ImageView) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is StickerItemModel && super.equals(other) && sticker == other.sticker

    override fun hashCode(): Int = 31 * super.hashCode() + sticker.hashCode()
}

/** Glide target of a picked sticker: hands the loaded bitmap to [onBitmapReady]. */
class StickerBitmapTarget(private val onBitmapReady: (Bitmap) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onBitmapReady(resource)

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
