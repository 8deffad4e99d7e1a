package app.binding

class AwaitCoroutine(val viewModel: MainEditorViewModel) {

    suspend fun run(): Any? {
        // Returns whatever fetch returns. Any failure from fetch propagates to the caller.
        return viewModel.repository.fetch()
    }
}
