package app.enhance.task;

import android.content.Context;

import androidx.lifecycle.g1_2;

import app.config2.ApiClient;
import api.ApiService;
import app.config2.EnhanceTaskRepository;

import app.editor.core.SubscriptionViewModel;

import app.iter.w_2;

import pq.e0_2;
import pq.o1_2;
import pq.x1_2;

import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker;

import sq.e1_2;
import sq.j1_2;
import sq.w1_2;

public final class EnhanceVideoViewModel extends SubscriptionViewModel {
    public x1_2 job;
    public final EnhanceTaskRepository repository;
    public final w1_2 uiState5;
    public final e1_2 uiFlow;

    public EnhanceVideoViewModel(Context context, app.auth.ApiService apiService, ApiClient apiClient, EnhanceTaskRepository enhanceTaskRepository, ApiService apiService2) {
        super(apiClient, apiService2, context, apiService);
        this.repository = enhanceTaskRepository;
        // uiState5 must be assigned before uiFlow, which wraps it.
        this.uiState5 = j1_2.c(w_2.a);
        this.uiFlow = new e1_2(this.uiState5);
        // Started last in the constructor, so the collector sees both state fields already set.
        e0_2.x(g1_2.i(this), null, null, new TaskStateCollector(this, null), 3);
    }

    // Cancels the running job and enqueues the clear worker.
    @Override
    public final void i() {
        o1_2 job = this.job;
        // With no job, only the worker request is made.
        if (job != null) {
            job.a(null);
        }
        y8.o_2.b(this.context).a(new th.f_2(EnhanceVideoClearWorker.class).g());
    }
}
