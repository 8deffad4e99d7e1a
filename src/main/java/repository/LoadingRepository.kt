package repository

import kotlinx.coroutines.flow.Flow

/** A repository whose work a screen shows as loading (premium.LoadingObserver). */
interface LoadingRepository {
    /** True while the repository's work runs. */
    val loading: Flow<Boolean>
}
