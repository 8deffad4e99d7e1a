package enhance

/** Player times as text. */
object TimeFormatter {
    /** Milliseconds as m:ss, or h:mm:ss from an hour; a negative time counts as 0. */
    fun long(ms: Long): String {
        val total = ms.coerceAtLeast(0) / 1000
        val hours = total / 3600
        val minutes = total / 60 % 60
        val seconds = total % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }
}
