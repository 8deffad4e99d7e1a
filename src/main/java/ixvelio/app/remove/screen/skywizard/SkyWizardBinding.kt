/*
 * Inflates R.layout.sky_wizard without a parent and looks up by id each view that
 * SkyWizardActivity uses, so callers get them as fields.
 */
package ixvelio.app.remove.screen.skywizard

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

/** Views of R.layout.sky_wizard that SkyWizardActivity binds. */
class SkyWizardBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val imageContainer: View,
    @JvmField val image: ImageView,
    @JvmField val compareButton: View,
    @JvmField val bottomAnchor: View,
    @JvmField val skyList: EpoxyRecyclerView,
    @JvmField val bottomBar: EditorBottomBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater): SkyWizardBinding {
            // With no parent and attachToRoot false, the root comes back unattached, ready for
            // setContentView. The cast fails if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.sky_wizard, null, false) as ConstraintLayout
            // Each requireViewById throws at once if its id is missing from the layout.
            return SkyWizardBinding(
                root, root.requireViewById(R.id.image_container), root.requireViewById(R.id.image),
                root.requireViewById(R.id.compare_button), root.requireViewById(R.id.bottom_anchor),
                root.requireViewById(R.id.sky_list), root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
