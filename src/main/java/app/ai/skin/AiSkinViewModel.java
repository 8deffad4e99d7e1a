package app.ai.skin;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.g1_2;

import app.config.flow.ConfigFlow;
import app.config2.ApiClient;
import app.config2.ApiService;
import app.editor.core.BaseEditorViewModel;
import app.usage.UsageRepository;

import kotlinx.coroutines.flow.StateFlowImpl;

import pq.e0_2;

import sq.e1_2;
import sq.j1_2;
import sq.m1_2;

public final class AiSkinViewModel extends BaseEditorViewModel {
    public final e1_2 uiState;
    public final StateFlowImpl maskFlow;
    public final StateFlowImpl cutoutFlow;

    public AiSkinViewModel(ApiClient apiClient, ApiService apiService, Context context, UsageRepository usageRepository) {
        super(apiClient, apiService, context, usageRepository);
        AiSkinUriSource uriSource = new AiSkinUriSource(this, null);
        // uiState holds Uri.EMPTY until the source emits a Uri.
        this.uiState = j1_2.u(new ConfigFlow(uriSource), g1_2.i(this), m1_2.a, Uri.EMPTY);
        this.maskFlow = j1_2.c(PaywallSyncer.INSTANCE);
        this.cutoutFlow = j1_2.c(RestorePurchasesContinuation.INSTANCE);
        // Launched only after all three flows are assigned, so the initializer never sees them
        // unset.
        e0_2.x(g1_2.i(this), null, null, new AiSkinInitializer(this, null), 3);
    }

    @Override
    public final String featureKey() {
        return "ai_skin";
    }
}
