package collage

import ixvelio.app.remove.screen.minebex.MineBexActivity

/** The frame sub menu's callback: the collage screen its buttons act on. */
class CollageMenuHandler(val activity: MineBexActivity)
