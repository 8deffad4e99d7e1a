package app.enhance.task;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.config2.ApiClient;
import app.config2.ApiService;
import app.config2.EnhanceTaskRepository;

import app.editor.core.SubscriptionViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The video enhancer's task list: the stored tasks that may be shown, newest upload first and at
 * most the configured number (RestyleStateCollector kind 4 keeps tasks from TaskStateCollector).
 */
public final class EnhanceVideoViewModel extends SubscriptionViewModel {
    public Job refreshJob;
    public final Context context;
    public final EnhanceTaskRepository repository;
    public final MutableStateFlow<List<EnhanceVideoTask>> tasks;
    public final StateFlow<List<EnhanceVideoTask>> uiFlow;

    public EnhanceVideoViewModel(Context context, app.auth.ApiService apiService, ApiClient apiClient, EnhanceTaskRepository enhanceTaskRepository, ApiService apiService2) {
        super(apiClient, apiService2, context, apiService);
        this.context = context;
        this.repository = enhanceTaskRepository;
        // tasks must be assigned before uiFlow, which wraps it.
        this.tasks = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.uiFlow = FlowKt.asStateFlow(this.tasks);
        // Started last in the constructor, so the collector sees both state fields already set.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskStateCollector(this, null));
    }

    // Cancels the running job and enqueues the clear worker.
    @Override
    protected final void onCleared() {
        Job job = this.refreshJob;
        // With no job, only the worker request is made.
        if (job != null) {
            job.cancel(null);
        }
        WorkManager.getInstance(this.context).enqueue(new OneTimeWorkRequest.Builder(EnhanceVideoClearWorker.class).build());
    }
}
