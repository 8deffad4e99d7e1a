// Stand-in for androidx.paging:paging-compose (not served): the members the app calls
// (collectAsLazyPagingItems, itemCount, get), handing the pages on to paging-common's
// PagingDataPresenter, which loads them and counts them as the real one does.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** The items of a PagingData flow as Compose state: reading one asks the presenter for more pages near it. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    private var items: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    /** How many items are known, loaded or placeheld. */
    val itemCount: Int
        get() = items.size

    /** The item at [index] (null while it is a placeholder); tells the presenter it was read. */
    operator fun get(index: Int): T? {
        presenter[index]
        return items[index]
    }

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

/** Collects this flow's pages while in the composition. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    return items
}
