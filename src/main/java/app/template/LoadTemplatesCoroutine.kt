/*
 * Runs the template fetch through safeApiCall and returns a success result unchanged. An error
 * result is replaced by the repository's default templates, so callers get a success either way.
 * Any other result throws.
 */
package app.template

import app.network.safeApiCall

import kotlinx.coroutines.CoroutineScope

import ixvelio.app.remove.network.model.CustomResult

class LoadTemplatesCoroutine(private val repository: PassportTemplateRepository) : suspend (CoroutineScope) -> CustomResult<*> {
    override suspend fun invoke(scope: CoroutineScope): CustomResult<*> {
        val result = safeApiCall(FetchTemplateCoroutine(repository)) as CustomResult<*>
        if (result is CustomResult.Success) {
            return result
        } else if (result is CustomResult.Error) {
            return repository.loadDefaultTemplates()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
