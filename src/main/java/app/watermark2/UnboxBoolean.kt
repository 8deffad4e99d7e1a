package app.watermark2

/** A null Boolean counts as false (as AppUtils.unboxBoolean). */
fun Boolean?.unboxBoolean(): Boolean = AppUtils.unboxBoolean(this)
