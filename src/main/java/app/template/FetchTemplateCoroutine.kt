/*
 * Suspends on the repository's api to fetch passport templates and returns that response.
 */
package app.template

class FetchTemplateCoroutine(private val repository: PassportTemplateRepository) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val api = repository.api
        return api.getPassportTemplates()
    }
}
