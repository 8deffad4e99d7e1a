package app.melvovan.home;

import android.content.Context;

import androidx.lifecycle.g1_2;

import app.config2.ApiClient;
import api.ApiService;

import app.removebg.RemoveBackgroundProcessor;

import app.dispatch.ImageHelpers;

import app.iter.y_2;

import pq.e0_2;
import pq.n0_2;

import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem;

import sq.d1_2;
import sq.e1_2;
import sq.i1_2;
import sq.j1_2;
import sq.w1_2;

import app.melvovan.TemplateRepository;

public final class MelvoVanRemoveBackgroundViewModel extends TemplateListViewModel {
    public final RemoveBackgroundProcessor editor;
    public final w1_2 itemState;
    public final e1_2 itemFlow;
    public final i1_2 eventChannel;
    public final d1_2 events3;
    public MelvoVanRemoveBackgroundItem selectedItem;

    public MelvoVanRemoveBackgroundViewModel(TemplateRepository templateRepository, RemoveBackgroundProcessor removeBackgroundProcessor, ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService apiService2) {
        super(templateRepository, apiClient, apiService, context, apiService2);
        this.editor = removeBackgroundProcessor;
        w1_2 stateFlow = j1_2.c(null);
        this.itemState = stateFlow;
        this.itemFlow = new e1_2(stateFlow);
        this.eventChannel = j1_2.b(0, 1, null, 5);
        this.events3 = new d1_2(this.eventChannel);
        // The image cache is cleared here and again in i().
        ImageHelpers.clearImageCache();
        loadPagingTemplates(y_2.a);
    }

    public final void selectItem(MelvoVanRemoveBackgroundItem item) {
        MelvoVanRemoveBackgroundItem selectedItem = this.selectedItem;
        // Reselecting an equal item returns early, so no second RemovedResultLoader starts. When a
        // selection exists, a null item makes item.equals throw.
        if (selectedItem != null && item.equals(selectedItem)) {
            return;
        }
        // Set before the loader starts, so work launched afterwards reads the new selection.
        this.selectedItem = item;
        f5.a_2 scope = g1_2.i(this);
        wq.e_2 coroutineContext = n0_2.a;
        e0_2.x(scope, wq.d_2.b, null, new RemovedResultLoader(this, item, null), 2);
    }

    @Override
    public final void i() {
        ImageHelpers.clearImageCache();
    }
}
