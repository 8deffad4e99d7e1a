package app.editor2

import app.gallery.MediaAsset
import u7.j0_2

/**
 * kind 0 opens the "asset_detail" route; any other value opens "detail", both keyed by asset id.
 */
class NavigateToDetailAction(val navigator: j0_2, val kind:Int):(MediaAsset)->Unit {
    override fun invoke(asset: MediaAsset) {
        if (kind == 0)
            j0_2.m(navigator, "asset_detail?id=${asset.id}")
        else
            j0_2.m(navigator, "detail?id=${asset.id}")
    }
}
