package app.support2

import android.app.Application

/** Settings that the image tools and the video enhancer share (AppModuleDefinitions index 14); its members come with its callers. */
class SupportConfig(val application: Application)
