package app.editor2

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/** Where building the template from the picked photos stands. */
sealed class SelectImageAction {
    /** Nothing started yet. */
    data object Idle : SelectImageAction()

    /** The backgrounds of the photos are being removed. */
    data object Started : SelectImageAction()

    /** The photos are being placed as they are. */
    data object Loading : SelectImageAction()

    /** The filled template and the prepared photos. */
    data class Success(val template: Template, val items: List<RemovedImageData>) : SelectImageAction()

    /** A photo failed, so no template was made. */
    data object Empty : SelectImageAction()
}

// The names that the template picker's pieces use for the same states.
typealias Idle = SelectImageAction.Idle
typealias TemplateRemovingBackground = SelectImageAction.Started
typealias TemplateLoading = SelectImageAction.Loading
typealias TemplateLoaded = SelectImageAction.Success
typealias SelectImageSuccess = SelectImageAction.Success
typealias EmptyResult = SelectImageAction.Empty
