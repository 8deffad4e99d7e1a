/*
 * Saves a country code under COUNTRY_CODE only when none is stored. It fetches IP info through
 * safeApiCall and stores the country if it is not empty. A failed call, null data or an empty
 * country stores nothing, so a later call tries again.
 */
package premium

import app.auth.ApiService
import apicall.safeApiCall
import app.watermark2.AppUtils
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult

class CountryCodeSaver(private val repository: ApiService) {
    suspend fun save() {
        val context = IxveLioApplication.appContext()
        val currentCode = AppUtils.getString2(context, "COUNTRY_CODE")
        if (currentCode.isNullOrEmpty()) {
            val ip = safeApiCall { repository.getIpInfo() }
            if (ip is CustomResult.Success) {
                val code = ip.data?.country?.takeIf { it.isNotEmpty() }
                code?.let {
                    AppUtils.putString(IxveLioApplication.appContext(), "COUNTRY_CODE", it)
                }
            }
        }
    }
}
