package ixvelio.app.remove.screen.crop;

import android.content.Context;
import android.net.Uri;

import app.dialog.StateHolder;

import androidx.lifecycle.g1_2;

import app.auth.AuthService;

import app.editor.core.BaseViewModel;

import sq.MutableStateFlow;
import sq.StateFlow;
import sq.j1_2;
import sq.m1_2;

import app.config2.ApiClient;
import app.config2.ApiService;

/**
 * Crop screen state. cropState holds the current CropState, and uriFlow is derived from
 * CropFlowSource.
 */
public final class CropViewModel extends BaseViewModel {


    public final StateHolder actions;
    public final MutableStateFlow cropState;
    public final StateFlow uriFlow;

    public CropViewModel(ApiClient apiClient, ApiService apiService, Context context, AuthService authService) {
        super( apiClient, apiService,context, authService);

        actions=new StateHolder(6);
        cropState=j1_2.c(new CropState(ic.c_2.h()));
        CropFlowSource flowSource=new CropFlowSource(this,null);
        // Starts as Uri.EMPTY before the first emission, so observers never see null.
        uriFlow=j1_2.u(new m9.u_2(flowSource), g1_2.i(this), m1_2.b, Uri.EMPTY);
    }

    @Override
    public final String screenName() {
        return "crop";
    }
}
