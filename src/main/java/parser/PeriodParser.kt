/*
 * Matches the whole text against one pattern of optional years, months, weeks and days, with hours
 * and minutes after T. It returns the counts in a Duration; any other text throws.
 */
package parser

/**
 * Reads an ISO-8601 duration such as "P1Y", "P1M", "P1W", "P3D" or "PT12H".
 */
object PeriodParser {
    class Duration(
        private val y: Int, private val mo: Int, private val d: Int, private val h: Int, private val mi: Int
    ) {
        fun years() = y
        fun months() = mo
        fun days() = d
        fun hours() = h
        fun minutes() = mi
    }

    fun parse(text: String): Duration {
        val match = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?)?")
            .matchEntire(text) ?: throw IllegalArgumentException("not a period: $text")
        // A group that did not match has an empty value, so it reads as 0.
        fun part(i: Int) = match.groupValues[i].toIntOrNull() ?: 0
        // Weeks fold into days: "P1W2D" gives 1 * 7 + 2 = 9 days.
        return Duration(part(1), part(2), part(3) * 7 + part(4), part(5), part(6))
    }
}
