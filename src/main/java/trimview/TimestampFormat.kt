package trimview

import app.video2.formatTime

/** Milliseconds as the trimmer's time text (mm:ss.ms). */
fun Long.formatAsTimestamp(): String = formatTime(toFloat())
