package app.passport;

import android.content.Context;

import androidx.lifecycle.g1_2;

import pq.e0_2;

import app.editor.core.SubscriptionViewModel;

import sq.j1_2;
import sq.w1_2;

import app.config2.ApiClient;
import app.config2.ApiService;

public final class PassportEditViewModel extends SubscriptionViewModel {
    public final w1_2 uiState;

    /**
     * uiState is set before RestorePurchasesUseCase is given this view model, so the job always
     * finds it holding a SplashInitTask.
     */
    public PassportEditViewModel(ApiClient apiClient, ApiService apiService, Context appContext, app.auth.ApiService apiService2) {
        super(apiClient, apiService, appContext, apiService2);
        this.uiState = j1_2.c(new SplashInitTask());
        e0_2.x(g1_2.i(this), null, null, new RestorePurchasesUseCase(this, null), 3);
    }
}
