/*
 * Suspending job step that asks the given ApiService to query purchases.
 */
package app.config2

class RefreshJob(
    private val viewModel: ApiService,
) {
    suspend fun execute() {
    viewModel.queryPurchases()
    }
}
