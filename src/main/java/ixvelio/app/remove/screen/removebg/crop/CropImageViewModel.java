/*
 * View model for the crop screen, built on SubscriptionViewModel, that exposes crop progress and
 * outcome as state flows. At construction it fills ratioOptionsState with a fixed list of
 * aspect-ratio choices, and that list is the only value it sets itself. The other flows start
 * empty (null or false) and hold whatever later code writes to them.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import app.editor.core.SubscriptionViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;
import app.config2.ApiClient;
import app.config2.ApiService;
import app.config2.BitmapProcessor;

public final class CropImageViewModel extends SubscriptionViewModel {
    public final BitmapProcessor settings;
    /**
     * Raw-typed flow whose values are RatioOptionsState objects; readers must cast.
     */
    public final MutableStateFlow ratioOptionsState;
    public final MutableStateFlow<Uri> cropResultState;
    /** True while a crop runs. */
    public final MutableStateFlow<Boolean> loadingState = StateFlowKt.MutableStateFlow(false);
    /** The last crop's failure; null when there is none. */
    public final MutableStateFlow<Throwable> errorState = StateFlowKt.MutableStateFlow(null);
    /** The last crop's result: the cropped picture's and mask's paths and the crop rect. */
    public final MutableStateFlow<CropResult> croppedState = StateFlowKt.MutableStateFlow(null);
    public String ratioSubtitle;
    public String ratioTitle;

    public CropImageViewModel(ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService appRepository, BitmapProcessor bitmapProcessor) {
        super(apiClient, apiService, context, appRepository);
        this.settings = bitmapProcessor;
        // Starts with a default RatioOptionsState, which the loop below replaces.
        MutableStateFlow stateFlowCreateStateFlow = StateFlowKt.MutableStateFlow(new RatioOptionsState());
        this.ratioOptionsState = stateFlowCreateStateFlow;
        this.cropResultState = StateFlowKt.MutableStateFlow(null);
        Object value;
        RatioOptionsState ratioOptionsState;
        List<RatioItem> listListOf;
        // The new value is built without reading the old one, so the compare-and-set only makes
        // sure that the list is written. There are eight options in this order: free, original,
        // then 1:1, 2:3, 3:4, 16:9, 3:2 and 4:3.
        do {
            value = stateFlowCreateStateFlow.getValue();
            ratioOptionsState = (RatioOptionsState) value;
            listListOf = CollectionsKt.listOf(new RatioItem[]{RatioPreset.FREE, RatioPreset.ORIGINAL, new FixedRatio(1, 1), new FixedRatio(2, 3), new FixedRatio(3, 4), new FixedRatio(16, 9), new FixedRatio(3, 2), new FixedRatio(4, 3)});
        } while (!stateFlowCreateStateFlow.compareAndSet(value, new RatioOptionsState(listListOf)));
    }
}
