/*
 * View model for the ai_skin feature. It holds the picture Uri as uiState, which is fed by
 * AiSkinUriSource, along with mutable state flows for the mask state and the cutout state. The
 * constructor also launches AiSkinInitializer in the view model scope, so setup work begins as
 * soon as the view model exists.
 */
package app.ai.skin;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.config2.ApiClient;
import app.config2.ApiService;
import app.editor.core.BaseViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AiSkinViewModel extends BaseViewModel {
    public final StateFlow<Uri> uiState;
    public final MutableStateFlow<MaskUiState> maskFlow;
    public final MutableStateFlow<CutoutState> cutoutFlow;

    public AiSkinViewModel(ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService usageRepository) {
        super(apiClient, apiService, context, usageRepository);
        AiSkinUriSource uriSource = new AiSkinUriSource(this, null);
        // Eagerly starts the upstream flow right away and keeps it running until the view model
        // scope is cancelled. Readers see Uri.EMPTY until the first Uri arrives.
        this.uiState = FlowKt.stateIn(FlowKt.flow(uriSource), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Uri.EMPTY);
        // The flow starts at PaywallSyncer.INSTANCE. AiSkinMaskCollector collects it and redraws
        // on each change.
        this.maskFlow = StateFlowKt.MutableStateFlow(PaywallSyncer.INSTANCE);
        this.cutoutFlow = StateFlowKt.MutableStateFlow(RestorePurchasesContinuation.INSTANCE);
        // Launched last, after all three flows are assigned, so the initializer never sees an
        // unset field.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiSkinInitializer(this, null));
    }

    /** The picture being retouched (Kotlin callers read the field through this getter). */
    public final StateFlow<Uri> getUiState() {
        return uiState;
    }

    @Override
    public final String featureName() {
        return "ai_skin";
    }
}
