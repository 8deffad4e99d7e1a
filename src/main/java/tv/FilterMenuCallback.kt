package tv

/** The collage's sub menus' callback (their bars and filter picks come through the other listeners). */
interface FilterMenuCallback
