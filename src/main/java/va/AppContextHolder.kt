package va

import ixvelio.app.remove.IxveLioApplication

/**
 * The application, for helpers that read the app's preferences and DataStore.
 */
object AppContextHolder {
    @JvmStatic
    val application: IxveLioApplication get() = IxveLioApplication.instance
}
