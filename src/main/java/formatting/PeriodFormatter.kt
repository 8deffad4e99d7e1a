package formatting

import android.content.res.Resources
import ixvelio.app.remove.R
import java.time.Period
import java.time.format.DateTimeParseException

/** Billing periods as the premium sheets show them. */
object PeriodFormatter {
    /**
     * An ISO-8601 period such as "P3D" or "P1Y" as words ("3 days", "1 year"); empty when [iso]
     * is not a period.
     */
    fun format(resources: Resources, iso: String): String {
        val period = try {
            Period.parse(iso)
        } catch (e: DateTimeParseException) {
            return ""
        }
        return when {
            period.years > 0 -> resources.getQuantityString(R.plurals.period_year, period.years, period.years)
            period.months > 0 -> resources.getQuantityString(R.plurals.period_month, period.months, period.months)
            // Play writes weeks as days in multiples of seven ("P1W" parses to 7 days).
            period.days > 0 && period.days % 7 == 0 -> resources.getQuantityString(R.plurals.period_week, period.days / 7, period.days / 7)
            period.days > 0 -> resources.getQuantityString(R.plurals.period_day, period.days, period.days)
            else -> ""
        }
    }
}
