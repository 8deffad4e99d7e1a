/*
 * Receives Dexter's multi-permission results for two helpers, with kind choosing which one: 0 for
 * MediaPermissionHelper, any other value for StoragePermissionHelper. Both kinds let a rationale
 * request continue. On results, the callback gets true when all permissions are granted or the
 * helper reports partial or limited access, and false otherwise. Before reporting false, if some
 * permission is permanently denied and the activity is at least started, a ChoiceDialogFragment
 * offers a way out. Kind 0 opens app settings and the other kind runs DismissAction.
 */
package app.permission;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ixvelio.app.remove.screen.home.HomeComposeActivity;

import app.edit.upload.DismissAction;
import app.edit.upload.StoragePermissionHelper;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalyticsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.watermark2.AppUtils;

import app.dialog2.ChoiceDialogFragment;

public final class PermissionListener implements MultiplePermissionsListener {
    public final int kind;
    /**
     * Cast to MediaPermissionHelper for kind 0 and to StoragePermissionHelper otherwise, so its
     * type must match kind or the cast throws ClassCastException.
     */
    public final Object target;
    public final Function1 callback;

    public PermissionListener(Object obj, Function1 function1, int i) {
        this.kind = i;
        this.target = obj;
        this.callback = function1;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        switch (this.kind) {
            case 0:
                if (token != null) {
                    // Continuing without showing a rationale lets Dexter go on with the request. A
                    // null token leaves the request unanswered.
                    token.continuePermissionRequest();
                }
                return;
            default:
                if (token != null) {
                    token.continuePermissionRequest();
                }
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Function1 function1 = this.callback;
        switch (this.kind) {
            case 0:
                // A null report is handed to AppUtils.unboxBoolean as null instead of being
                // dereferenced.
                boolean unboxBoolean = AppUtils.unboxBoolean(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null);
                Function1 videoEnhancerViewModel = function1;
                if (!unboxBoolean) {
                    MediaPermissionHelper mediaPermissionHelper = (MediaPermissionHelper) this.target;
                    // Partial media access counts as success and falls through to report true.
                    if (!mediaPermissionHelper.hasPartialMediaAccess()) {
                        if (AppUtils.unboxBoolean(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) : null)) {
                            HomeComposeActivity homeComposeActivity = mediaPermissionHelper.getActivity();
                            // Only STARTED or RESUMED pass. An activity that is only CREATED shows
                            // no dialog, but the callback below still gets false.
                            if (homeComposeActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                Bundle bundle = new Bundle();
                                FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_LAUNCH", bundle);
                                ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
                                choiceDialogFragment.show(homeComposeActivity.getSupportFragmentManager(), "");
                                choiceDialogFragment.setOnChoice(() -> {
                                    mediaPermissionHelper.openAppSettings();
                                    return Unit.INSTANCE;
                                });
                            }
                        }
                        // Every path through kind 0 calls the callback exactly once, with false
                        // here and true below.
                        videoEnhancerViewModel.invoke(Boolean.FALSE);
                        return;
                    }
                }
                videoEnhancerViewModel.invoke(Boolean.TRUE);
                return;
            default:
                boolean unboxBoolean2 = AppUtils.unboxBoolean(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null);
                if (!unboxBoolean2) {
                    StoragePermissionHelper storagePermissionHelper = (StoragePermissionHelper) this.target;
                    // Limited storage access counts as success, as partial access does in kind 0.
                    if (!storagePermissionHelper.hasLimitedAccess()) {
                        if (AppUtils.unboxBoolean(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) : null)) {
                            FragmentActivity fragmentActivity = storagePermissionHelper.getActivity();
                            if (fragmentActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                Bundle bundle2 = new Bundle();
                                FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_LAUNCH", bundle2);
                                ChoiceDialogFragment choiceDialogFragment2 = new ChoiceDialogFragment();
                                choiceDialogFragment2.show(fragmentActivity.getSupportFragmentManager(), "");
                                // DismissAction is built with the helper and 0, the only choice
                                // action this kind sets.
                                choiceDialogFragment2.setOnChoice(new DismissAction(storagePermissionHelper, 0));
                            }
                        }
                        // Every path through this kind also calls the callback exactly once.
                        function1.invoke(Boolean.FALSE);
                        return;
                    }
                }
                function1.invoke(Boolean.TRUE);
                return;
        }
    }
}
