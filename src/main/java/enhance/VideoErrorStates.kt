package enhance

import errors.ListItemHolder

/** The enhanced video could not be downloaded. */
class VideoDownloadErrorState : ListItemHolder()

/** The video could not be enhanced. */
class VideoErrorState : ListItemHolder()
