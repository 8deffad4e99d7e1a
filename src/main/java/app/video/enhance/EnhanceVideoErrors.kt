package app.video.enhance

import state.AppError

/** No network when the enhanced video is to be downloaded. */
class NoNetworkError : AppError()

/** The downloaded result could not be stored with its task. */
sealed class UploadErrorType : AppError() {
    object FAILED : UploadErrorType()
}

/** Saving the enhanced video failed. */
class ErrorState : AppError()

/** The enhanced video could not be downloaded. */
object ErrorHolder : AppError()

/** The server failed the AI task; the task is reset. */
object ChannelHolder : AppError()
