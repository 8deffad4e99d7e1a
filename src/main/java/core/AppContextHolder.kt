package core

import ixvelio.app.remove.IxveLioApplication

/**
 * The application context for code that has no context of its own.
 */
object AppContextHolder {
    @JvmStatic
    fun appContext(): IxveLioApplication = IxveLioApplication.instance
}
