/*
 * View model for the editor that holds the loading flag, the adjust mode and the result bitmap as
 * state flows, plus the quality setting. applyQuality is the entry point: it records the new
 * quality, then either runs AdjustCallbacks when no result bitmap exists yet or restarts the
 * SubmenuActions update through launchUpdate. All work is launched in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package norvitra;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.auth.ApiService;
import app.config2.ApiClient;
import app.editor.core.SubscriptionViewModel;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.editor.EditorProviderFactory;
import va.AppContextHolder;

import java.util.Stack;

import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;

public final class NorviTraEditorViewModel extends SubscriptionViewModel {
    /**
     * Starts at AdjustItemModel.Adjust and is exposed read-only.
     */
    public final StateFlow adjustState;
    public final MutableStateFlow<Boolean> isLoading;
    /**
     * Holds the result bitmap and starts at null. resultState is its read-only view for observers.
     */
    public final MutableStateFlow<Bitmap> resultFlow;
    public final StateFlow<Bitmap> resultState;
    public Bitmap originalBitmap;
    public Bitmap resultBitmap;
    public NorviTraRemovedImageData removedImageData;
    public Job updateJob;
    /**
     * Defaults to 100 until applyQuality sets another value.
     */
    public int quality = 100;
    /**
     * applyQuality sets this to true before any work is launched.
     */
    public boolean pending ;

    public NorviTraEditorViewModel(ApiClient apiClient, app.config2.ApiService subscriptionRepository, Context context, ApiService apiService) {
        super(apiClient, subscriptionRepository, context, apiService);
        Boolean bool = Boolean.FALSE;
        this.isLoading = StateFlowKt.MutableStateFlow(bool);
        StateFlowKt.MutableStateFlow(bool);
        MutableStateFlow adjustFlow = StateFlowKt.MutableStateFlow(AdjustItemModel.Adjust);
        this.adjustState = FlowKt.asStateFlow(adjustFlow);
        this.resultFlow = StateFlowKt.MutableStateFlow(null);
        this.resultState = FlowKt.asStateFlow(this.resultFlow);
        LazyKt.lazy(new EditorProviderFactory(28));
        new Stack();
        new Stack();
    }

    public final void applyQuality(int quality) {
        this.pending = true;
        this.quality = quality;
        if (this.resultBitmap == null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdjustCallbacks(this));
        } else {
            launchUpdate();
        }
    }

    public final void launchUpdate() {
        Job job = this.updateJob;
        if (job != null) {
            // Cancels the previous update so only the latest request keeps running. A rapid series
            // of calls leaves just the last job.
            job.cancel(null);
        }
        this.updateJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmenuActions(this));
    }
}
