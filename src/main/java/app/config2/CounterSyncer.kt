package app.config2

import app.config.ServiceSection
import app.config.SnapService

/** Home's tool rows. */
object CounterSyncer {
    /** The tools listed on home: those of the first or the second tier. */
    fun homeItems(): List<SnapService> = RemoteConfigManager.services().filter { it.section != ServiceSection.NONE }
}
