/*
 * Handles a response for one ReportData or a list of them and calls execute on each only when the
 * response has no c value and its d JSON says success is true. Kind 0 means the target is a single
 * report; every other kind expects a list.
 */
package app.report

import com.facebook.c0_2
import com.facebook.v_2
import org.json.JSONException

class SuccessCallback(val target: Any?, val kind: Int) : v_2 {
    override fun a(response: c0_2) {
        when (kind) {
            0 -> {
                val report = target as ReportData
                try {
                    // A missing or non-boolean "success" key makes getBoolean throw JSONException,
                    // which is swallowed, so the report is simply not executed.
                    if (response.c == null && response.d?.getBoolean("success") == true) {
                        report.execute()
                    }
                } catch (_: JSONException) {
                }
            }

            else -> {
                val reports = target as List<*>
                try {
                    if (response.c == null && response.d?.getBoolean("success") == true) {
                        // One failed response leaves the whole batch unexecuted; reports are never
                        // executed one by one here.
                        for (item in reports as List<ReportData>) {
                            item.execute()
                        }
                    }
                } catch (_: JSONException) {
                }
            }

        }
    }
}
