/*
 * Loads the home screen's templates, from the API on the IO dispatcher when the onboarding config
 * enables it and otherwise from the repository's defaults. A success replaces the view model's
 * template list, and an error goes to the view model's error reporting. The UI state is cleared
 * after either branch.
 */
package passport.home

import app.config2.RemoteConfigManager
import app.template.LoadTemplatesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.NorviTraHomeConfig

class HomeConfigLoader(private val viewModel: PassportHomeViewModel) {

    suspend fun load() {
        val repo = viewModel.templateRepository
        // Throws ClassCastException if the onboarding config is not a NorviTraHomeConfig.
        val config = RemoteConfigManager.onboardingConfig.value as NorviTraHomeConfig
        // Comparing with true sends a null flag to the defaults, the same as false.
        val result = if (config.templateFromApi == true) {
            withContext(Dispatchers.IO, LoadTemplatesCoroutine(repo))
        } else {
            repo.loadDefaultTemplates()
        }
        when (result) {
            is CustomResult.Success -> {
                val data = result.data as List<Any>
                val currentState = viewModel._templates
                // The new list does not depend on the old one, so the loop stops at the first
                // compareAndSet unless another writer changes the value in between.
                while (true) {
                    val old = currentState.value
                    if (currentState.compareAndSet(old, data)) break
                }
            }
            is CustomResult.Error -> {
                viewModel.reportCustomError(result)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        viewModel.clearUiState()
    }
}
