/*
 * Suspending job step that asks the given ApiService to query product details.
 */
package app.config2

class LoadPlansJob(
    private val viewModel: ApiService,
) {
    suspend fun execute() {
    viewModel.queryProductDetails()
    }
}
