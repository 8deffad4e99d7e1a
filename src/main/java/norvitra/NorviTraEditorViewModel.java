package norvitra;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.auth.ApiService;
import app.config2.ApiClient;
import app.config2.SubscriptionRepository;
import app.editor.EditorProviderFactory;
import app.editor.core.SubscriptionViewModel;

import coroutines.BuildersKt;
import coroutines.Cancellable;
import coroutines.Job;

import app.events.Delegates;

import flow.FlowKt;
import flow.MutableStateFlow;
import flow.StateFlow;

import java.util.Stack;

import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;

/**
 * The result bitmap starts as null. quality starts at 100 and is replaced on every applyQuality
 * call.
 */
public final class NorviTraEditorViewModel extends SubscriptionViewModel {
    public final StateFlow adjustState;
    public final MutableStateFlow resultFlow;
    public final StateFlow resultState;
    public Bitmap originalBitmap;
    public Bitmap resultBitmap;
    public NorviTraRemovedImageData removedImageData;
    public Job updateJob;
    public int quality = 100;
    public boolean pending ;

    public NorviTraEditorViewModel(ApiClient apiClient, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService) {
        super(apiClient, subscriptionRepository, context, apiService);
        Boolean bool = Boolean.FALSE;
        FlowKt.mutableStateFlowOf(bool);
        FlowKt.mutableStateFlowOf(bool);
        MutableStateFlow adjustFlow = FlowKt.mutableStateFlowOf(AdjustItemModel.Adjust);
        this.adjustState = new StateFlow(adjustFlow);
        // resultFlow holds null until a result is published, so readers of resultState must handle
        // null.
        this.resultFlow = FlowKt.mutableStateFlowOf(null);
        this.resultState = new StateFlow(this.resultFlow);
        Delegates.register(new EditorProviderFactory(28));
        new Stack();
        new Stack();
    }

    public final void applyQuality(int quality) {
        // pending is set to true on every call, before either branch runs.
        this.pending = true;
        this.quality = quality;
        if (this.resultBitmap == null) {
            // With no result bitmap yet, this job is not stored in updateJob, so a later
            // launchUpdate cannot cancel it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new AdjustCallbacks(this, null), 3);
        } else {
            launchUpdate();
        }
    }

    /**
     * The previous update job is cancelled before the new one starts, so only the most recent
     * update keeps running. Its handle replaces the one in updateJob.
     */
    public final void launchUpdate() {
        Cancellable job = this.updateJob;
        if (job != null) {
            job.cancel(null);
        }
        this.updateJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new SubmenuActions(this, null), 3);
    }
}
