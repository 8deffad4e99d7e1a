package collageui

import ixvelio.app.remove.screen.minebex.MineBexActivity

/** The collage canvas's link to its screen: taps on the photos select them there. */
class CollageCanvasListener(val activity: MineBexActivity)
