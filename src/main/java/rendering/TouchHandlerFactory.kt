package rendering

import android.view.View
import app.epoxy.AdjustMenuItemView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** The outfit tile's picture request (kind 1): its loading spinner goes once the picture came or failed. */
class TouchHandlerFactory(private val view: AdjustMenuItemView, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        view.binding.progressBar.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        view.binding.progressBar.visibility = View.GONE
    }
}
