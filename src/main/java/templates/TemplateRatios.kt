package templates

import ixvelio.app.remove.melvovan.data.template.Template

/** The template's ratio as a layout ratio, e.g. "1080:1350". */
val Template.aspectRatioLabel: String
    get() = "${aspectRatio.width}:${aspectRatio.height}"

/** The template's width over its height. */
val Template.aspectRatioValue: Float
    get() = aspectRatio.getRatio()
