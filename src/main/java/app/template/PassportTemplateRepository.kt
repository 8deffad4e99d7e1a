package app.template

import app.api.ApiService
import app.application.AppContext
import app.data.AppConfig
import app.data.TemplateListType

import com.android.billingclient.api.q_2
import com.bumptech.glide.e_2

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class PassportTemplateRepository(val api: ApiService) {

    // falls back to the bundled templates when the remote list is missing or empty
    fun loadDefaultTemplates(): CustomResult.Success<*> {
        val gson = AppConfig.gson
        val type = TemplateListType().type
        // The stored value is tried first. A null or empty list throws so that it also reaches the
        // fallback.
        val list = try {
            (gson.c(
                q_2.m()
                    .e("KEY_PASSPORT_MAKER_HOME_TEMPLATE"),
                type
            ) as List<*>?).let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it
                }
            } ?: throw IllegalStateException("Empty Template")
        } catch (e: Exception) {
            // A parse failure here is not caught and reaches the caller.
            gson.c(
                e_2.G(
                    AppContext.get().resources,
                    R.raw.passport_maker_templates
                ), type
            ) as List<*>
        }
        return CustomResult.Success(list)
    }
}
