package files

import app.watermark2.AppUtils

/** True when the path names a file that exists on the device. */
fun String?.isLocalFile(): Boolean = AppUtils.isLocalFile(this)
