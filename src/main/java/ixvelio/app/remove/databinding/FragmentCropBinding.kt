/*
 * Inflates the crop fragment's layout and binds its toolbar with back and done, the crop view and
 * the shapes list by id.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R

/** Views of R.layout.fragment_crop that CropImageFragment binds. */
class FragmentCropBinding(
    @JvmField val root: View,
    @JvmField val toolbar: View,
    @JvmField val back: View,
    @JvmField val done: View,
    @JvmField val cropImageView: CropImageView,
    @JvmField val rvShapes: EpoxyRecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentCropBinding {
            // When attach is true and parent is non-null, inflate returns parent, and the lookups
            // then search parent. Fragments usually pass false and return root from onCreateView.
            val root = inflater.inflate(R.layout.fragment_crop, parent, attach)
            // The toolbar, back and done are plain View, so any view class fits.
            return FragmentCropBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.back),
                root.requireViewById(R.id.done),
                root.requireViewById(R.id.cropImageView),
                root.requireViewById(R.id.rvShapes),
            )
        }
    }
}
