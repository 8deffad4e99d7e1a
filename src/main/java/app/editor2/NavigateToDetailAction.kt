/*
 * Navigates to a detail route for the given asset, passing its id as a query value; kind picks the
 * route.
 */
package app.editor2

import app.gallery.MediaAsset
import androidx.navigation.NavController

class NavigateToDetailAction(val navigator: NavController, val kind:Int):(MediaAsset)->Unit {
    override fun invoke(asset: MediaAsset) {
        if (kind == 0)
            navigator.navigate("asset_detail?id=${asset.id}")
        else
            navigator.navigate("detail?id=${asset.id}")
    }
}
