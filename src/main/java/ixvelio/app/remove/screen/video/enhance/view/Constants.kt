package ixvelio.app.remove.screen.video.enhance.view

/** Thumb indices of the trimmer's RangeSeekBarView. */
object Constants {
    const val TIME_SELECTION_SEEKBAR_START = 0
    const val TIME_SELECTION_SEEKBAR_END = 1
    const val TIME_SELECTION_SEEKBAR_MIDDLE = 2
}
