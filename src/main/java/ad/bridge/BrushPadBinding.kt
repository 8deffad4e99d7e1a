/*
 * Wraps a root view and an ordered list of child views so that several layouts can share one
 * binding class. The constructors differ only in how many views they put in that list, and every
 * accessor reads a fixed index of it. The same index means a different view in each layout, so
 * which accessors make sense depends on the variant the caller passed.
 */
package ad.bridge

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * View binding of the layouts that share this class, picked by [variant]: 20 is
 * fragment_template_list (the template list with its category bar), 12 the background
 * generation's confirm sheet, 21 a generated background's tile, 14 a cell of the editor's filter list.
 */
class BrushPadBinding private constructor(
    private val rootView: View,
    private val views: List<View>,
    val variant: Int,
) : ViewBinding {
    /**
     * Typed form for the template list layout. The list order here (back button, loader, category
     * list, item list, toolbar) is the order the typed accessors at indexes 0 to 4 cast to.
     */
    constructor(
        rootView: ConstraintLayout,
        ibBack: ImageButton,
        loading: CircularProgressIndicator,
        rcvCategory: EpoxyRecyclerView,
        rcvList: EpoxyRecyclerView,
        toolbar: Toolbar,
        variant: Int,
    ) : this(rootView, listOf(ibBack, loading, rcvCategory, rcvList, toolbar), variant)

    constructor(rootView: View, a: View, b: View, c: View, d: View, e: View, variant: Int) : this(rootView, listOf(a, b, c, d, e), variant)

    /**
     * This four-view form leaves index 4 out of range, so any accessor reading views[4] on a
     * binding built this way throws IndexOutOfBoundsException.
     */
    constructor(rootView: View, a: View, b: View, c: View, d: View, variant: Int) : this(rootView, listOf(a, b, c, d), variant)

    override fun getRoot(): View = rootView

    // 20: fragment_template_list
    val ibBack get() = views[0] as ImageButton
    val loading get() = views[1] as CircularProgressIndicator
    val rcvCategory get() = views[2] as EpoxyRecyclerView
    val rcvList get() = views[3] as EpoxyRecyclerView
    val toolbar get() = views[4] as Toolbar

    // 12: dialog_fragment_background_generation_confirm
    val btnTryNow: View get() = views[0]
    val imBg: View get() = views[1]
    val indicator: View get() = views[2]
    val ivClose: View get() = views[3]

    // 21: generate_background_item_view
    val iconPro: View get() = views[0]
    val previewWithThumbnail: View get() = views[1]
    val progress: View get() = views[2]
    val title: View get() = views[3]
    val viewThumbnail: View get() = views[4]

    // 14: editor_filter_menu_item_view
    val imageView: View get() = views[0]
    val progressView: View get() = views[1]
    val selectedView: View get() = views[2]
    val settingView: View get() = views[3]
    val titleView: View get() = views[4]
}
