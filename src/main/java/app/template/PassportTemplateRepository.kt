/*
 * Keeps the api that the template fetch uses and supplies default passport templates when that
 * fetch fails. Defaults are parsed with the shared Gson instance from a JSON list in remote
 * config. If that parse fails or yields a null or empty list, the bundled raw resource is parsed
 * instead. The list is returned wrapped in a success.
 */
package app.template

import app.auth.ApiService
import app.config2.PassportTemplateListType
import app.config2.RemoteConfigManager
import ixvelio.app.remove.IxveLioApplication as AppContext

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class PassportTemplateRepository(val api: ApiService) {

    // falls back to the bundled templates when the remote list is missing or empty
    fun loadDefaultTemplates(): CustomResult.Success<*> {
        val gson = RemoteConfigManager.gson
        val type = PassportTemplateListType().type
        val list = try {
            (gson.fromJson<List<*>>(
                FirebaseRemoteConfig.getInstance()
                    .getString("KEY_PASSPORT_MAKER_HOME_TEMPLATE"),
                type
            ) as List<*>?).let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it
                }
            } ?: throw IllegalStateException("Empty Template")
        } catch (e: Exception) {
            // Exceptions from reading or parsing the raw resource are not caught and reach the
            // caller.
            gson.fromJson<List<*>>(
                AppContext.get().resources.openRawResource(
                    R.raw.passport_maker_templates
                ).bufferedReader().use { it.readText() }, type
            ) as List<*>
        }
        return CustomResult.Success(list)
    }
}
