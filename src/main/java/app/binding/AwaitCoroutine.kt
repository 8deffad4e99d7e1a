package app.binding

import app.binding.EditorViewModel as MainEditorViewModel

class AwaitCoroutine(val viewModel: MainEditorViewModel) {

    suspend fun run(): Any? {
        /* waits for: TemplateRepository.fetch, which exists nowhere; no line says what it fetches
        // Returns whatever fetch returns. Any failure from fetch propagates to the caller.
        return viewModel.repository.fetch()
        */
        return null
    }
}
