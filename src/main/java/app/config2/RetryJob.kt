/*
 * Suspending job step that calls connect on the given ApiService.
 */
package app.config2

class RetryJob(
    private val viewModel: ApiService,
) {
    suspend fun execute() {
    viewModel.connect()
    }
}
