/*
 * A view model that exposes the template list, the selected country and the search query as
 * read-only StateFlows. The loader writes the template list from outside.
 */
package passport.home

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ApiService as ConfigService
import app.editor.core.SubscriptionViewModel
import app.home.CopyLambda
import app.template.PassportTemplateRepository
import app.util3.Converter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

class PassportHomeViewModel(
    val templateRepository: PassportTemplateRepository,
    apiClient: ApiClient,
    apiService: ConfigService,
    app: Context,
    authService: ApiService
) : SubscriptionViewModel(apiClient, apiService, app, authService) {

    /**
     * Public and mutable so that HomeConfigLoader can replace the list directly.
     */
    val _templates: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val templates: StateFlow<List<Any>> = _templates.asStateFlow()

    /**
     * Starts as the SIM locale's country name in US English, or an empty string when no locale is
     * found.
     */
    private val _country: MutableStateFlow<String> = MutableStateFlow(
        Converter.getSimLocale(app)?.getDisplayCountry(Locale.US).orEmpty()
    )
    val country: StateFlow<String> = _country.asStateFlow()

    private val _query: MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * Computed on first access only.
     */
    private val defaultPassportCountry: Lazy<Any?> = lazy(CopyLambda(app, 6))

    fun setCountry(country: String) {
        _country.value = country
        // Changing the country also clears the search query.
        _query.value = ""
    }
}
