package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;

import java.util.List;

import app.editor.core.SubscriptionViewModel;

import sq.FlowKt;
import sq.MutableStateFlow;

import app.auth.AppRepository;
import app.iter.CollectionUtilsKt;
import app.config2.ApiClient;
import app.config2.ApiService;
import app.config2.BitmapProcessor;

/**
 * Holds the crop screen's ratio options and crop result as state flows.
 */
public final class CropImageViewModel extends SubscriptionViewModel {
    public final BitmapProcessor settings;
    public final MutableStateFlow ratioOptionsState;
    public final MutableStateFlow cropResultState;
    public String ratioSubtitle;
    public String ratioTitle;

    public CropImageViewModel(ApiClient apiClient, ApiService apiService, Context context, AppRepository appRepository, BitmapProcessor bitmapProcessor) {
        super(apiClient, apiService, context, appRepository);
        this.settings = bitmapProcessor;
        MutableStateFlow stateFlowCreateStateFlow = FlowKt.createStateFlow(new RatioOptionsState());
        this.ratioOptionsState = stateFlowCreateStateFlow;
        // The crop result starts as null.
        this.cropResultState = FlowKt.createStateFlow(null);
        Object value;
        RatioOptionsState ratioOptionsState;
        List<RatioItem> listListOf;
        // Update loop that retries compareAndSet until the preset list is stored; the list is
        // rebuilt on every try.
        do {
            value = stateFlowCreateStateFlow.getValue();
            ratioOptionsState = (RatioOptionsState) value;
            // Free and original come first, followed by the fixed ratios in this order.
            listListOf = CollectionUtilsKt.listOf(new RatioItem[]{RatioPresets.freeRatio, RatioPresets.originalRatio, new AspectRatio(1, 1), new AspectRatio(2, 3), new AspectRatio(3, 4), new AspectRatio(16, 9), new AspectRatio(3, 2), new AspectRatio(4, 3)});
        } while (!stateFlowCreateStateFlow.compareAndSet(value, RatioOptionsState.copy(ratioOptionsState, listListOf, null, null, null, null, null, null, 126)));
    }
}
