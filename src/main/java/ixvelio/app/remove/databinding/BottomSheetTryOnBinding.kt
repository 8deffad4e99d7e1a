/*
 * Inflates the try-on bottom sheet and binds its image and its try-on and close buttons by id.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ixvelio.app.remove.R

/** Views of R.layout.bottom_sheet_try_on that AlleDorBottomSheet binds. */
class BottomSheetTryOnBinding(
    @JvmField val root: View,
    @JvmField val image: ImageView,
    @JvmField val tryOnButton: View,
    @JvmField val closeButton: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetTryOnBinding {
            // When attachToParent is true and parent is non-null, inflate returns parent rather
            // than the layout's root. The lookups below then search parent, and root holds parent.
            val root = inflater.inflate(R.layout.bottom_sheet_try_on, parent, attachToParent)
            // The two buttons are typed as plain View, so any view class in the layout fits.
            return BottomSheetTryOnBinding(
                root, root.requireViewById(R.id.image), root.requireViewById(R.id.try_on_button),
                root.requireViewById(R.id.close_button)
            )
        }
    }
}
