package ixvelio.app.remove.melvovan.screen.home.list

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the template list's progress indicator while a page of categories loads. */
class GenerateMoreItemView(
    private val fragment: TemplateCategoryFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.templateViewModel.isLoading.collect { loading ->
            fragment.binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
