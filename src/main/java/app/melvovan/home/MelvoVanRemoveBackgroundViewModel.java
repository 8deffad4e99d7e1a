/*
 * Holds the state for removing the background from a chosen image, on top of the template list
 * view model. On creation it clears the image cache and loads the first page of templates, and it
 * clears the cache again when cleared. selectItem records the chosen item and starts
 * RemovedResultLoader on the IO dispatcher. itemState and eventChannel are exposed read-only as
 * itemFlow and events3.
 */
package app.melvovan.home;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.config2.ApiClient;
import app.config2.ApiService;

import app.removebg.RemoveBackgroundProcessor;

import app.dispatch.ImageHelpers;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem;

import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.melvovan.TemplateRepository;

public final class MelvoVanRemoveBackgroundViewModel extends TemplateListViewModel {
    public final RemoveBackgroundProcessor editor;
    public final MutableStateFlow<RemovedImageData> itemState;
    public final StateFlow<RemovedImageData> itemFlow;
    public final MutableSharedFlow<Object> eventChannel;
    public final SharedFlow<Object> events3;
    /**
     * The last item passed to selectItem; SelectedImageMatchCoroutine compares bitmaps against it.
     */
    public MelvoVanRemoveBackgroundItem selectedItem;
    public final UriResolver uriResolver;

    public MelvoVanRemoveBackgroundViewModel(TemplateRepository templateRepository, RemoveBackgroundProcessor removeBackgroundProcessor, ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService apiService2) {
        super(templateRepository, apiClient, apiService, context, apiService2);
        this.editor = removeBackgroundProcessor;
        this.uriResolver = new UriResolver(apiClient);
        // Starts as null, meaning there is no removed-image result yet.
        MutableStateFlow<RemovedImageData> stateFlow = StateFlowKt.MutableStateFlow(null);
        this.itemState = stateFlow;
        this.itemFlow = FlowKt.asStateFlow(stateFlow);
        // No replay and one extra buffer slot: while collectors are present, one event can wait
        // for a slow collector before emit suspends; with no collectors, events are dropped.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.events3 = FlowKt.asSharedFlow(this.eventChannel);
        ImageHelpers.clearImageCache();
        loadPagingTemplates(null);
    }

    public final void selectItem(MelvoVanRemoveBackgroundItem item) {
        MelvoVanRemoveBackgroundItem selectedItem = this.selectedItem;
        // Items are compared with equals, so choosing an equal item again starts no second load.
        if (selectedItem != null && item.equals(selectedItem)) {
            return;
        }
        // Set before the launch, so code that reads selectedItem already sees the new item while
        // the load runs.
        this.selectedItem = item;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
        // Each new selection starts its own load; earlier loads are not cancelled here.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemovedResultLoader(this, item, null));
    }

    @Override
    public final void onCleared() {
        ImageHelpers.clearImageCache();
    }
}
