package rendering

import android.view.View
import app.editor.ActionInvoker
import app.epoxy.AdjustMenuItemView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * A picture request's listener, by kind: 1 the outfit tile's (its loading spinner goes once the
 * picture came or failed), 20 a template thumbnail's (a failed load hands on to its ActionInvoker).
 */
class TouchHandlerFactory(private val target: Any, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (kind == 1) (target as AdjustMenuItemView).binding.progressBar.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (kind == 20) (target as ActionInvoker).invoke(request, result)
        else (target as AdjustMenuItemView).binding.progressBar.visibility = View.GONE
    }
}
