package menu

import ixvelio.app.remove.R

/** Styleable holder: the snap layer's boundary attributes (R.styleable.SnapBoundaryView). */
object AdjustMenuItemView {
    @JvmField
    val snapBoundaryViewAttrs: IntArray = R.styleable.SnapBoundaryView
}
