/*
 * A subscription view model for the passport screen. It holds the screen state in one
 * MutableStateFlow that PassportScreenContent collects and PassportSaveClickListener reads, and it
 * starts a PaywallSyncer coroutine on construction.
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

public final class PassportViewModel extends SubscriptionViewModel {
    /**
     * Exposed mutable so other classes in the dialog read its current value directly.
     */
    public final MutableStateFlow<PassportUiState> mutableUiState;

    /**
     * mutableUiState is set before PaywallSyncer is given this view model, so the syncer always finds it
     * holding a default PassportUiState.
     */
    public PassportViewModel(ApiClient apiClient, ApiService apiService, Context appContext, app.auth.ApiService apiService2) {
        super(apiClient, apiService, appContext, apiService2);
        this.mutableUiState = StateFlowKt.MutableStateFlow(new PassportUiState());
        // apiService goes both to the superclass and to PaywallSyncer. The job is started at once
        // and is cancelled with viewModelScope when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaywallSyncer(apiService, this, null));
    }
}
