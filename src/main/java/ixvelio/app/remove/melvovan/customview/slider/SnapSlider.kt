package ixvelio.app.remove.melvovan.customview.slider

/** The layer adjust menu's slider is the editors' adjustment slider. */
typealias SnapSlider = ixvelio.app.remove.customview.slider.SnapSlider
