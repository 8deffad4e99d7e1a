package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import state.AppError

/** Errors that the background generation screen receives from its view model. */
object ErrorCodes {
    /** No template could be built from the styles. */
    val NO_TEMPLATES: AppError = object : AppError() {}
}
