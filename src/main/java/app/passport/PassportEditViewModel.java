/*
 * A subscription view model for passport editing. Its UI state starts as a SplashInitTask, and a
 * RestorePurchasesUseCase coroutine starts on construction.
 */
package app.passport;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.editor.core.SubscriptionViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.config2.ApiClient;
import app.config2.ApiService;

public final class PassportEditViewModel extends SubscriptionViewModel {
    public final MutableStateFlow uiState;

    public PassportEditViewModel(ApiClient apiClient, ApiService apiService, Context appContext, app.auth.ApiService apiService2) {
        super(apiClient, apiService, appContext, apiService2);
        this.uiState = StateFlowKt.MutableStateFlow(new SplashInitTask());
        // uiState is assigned first so the launched job never sees it null. The job is started at
        // once and is cancelled with viewModelScope when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestorePurchasesUseCase(this, null));
    }
}
