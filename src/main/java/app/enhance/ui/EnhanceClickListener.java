/*
 * Handles taps on the enhance screen, with one listener class serving many views: the action code
 * given at construction picks the branch in onClick. Tutorial branches hide or show the activity's
 * tutorial overlay and log an analytics event. Zoom branches swap the enabled state of the 2x and
 * 4x buttons and reload the page at that factor. Premium branches open the plan screen through the
 * activity's result launcher.
 */
package app.enhance.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.FirebaseAnalyticsKt;

import app.premium.PremiumPlanIntents;
import app.watermark2.AppUtils;
import kotlin.Pair;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class EnhanceClickListener implements View.OnClickListener {

    public final EnhanceImageActivity activity;

    /**
     * Branch selector: 0 to 9 each pick a fixed branch, and any other value falls to the default,
     * which shows the tutorial; the tutorial inflate listener passes 10 for that.
     */
    public final int action;

    public EnhanceClickListener(EnhanceImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
        case 0:
            activity.hideTutorial();
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", new Bundle());
            break;
        // Codes 1 and 2 forward the tap to the multi-model or replicate-model button by
        // performClick before hiding the tutorial, so that button's own handler runs first.
        case 1:
            activity.getBinding().btnMultiModel.performClick();
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", new Bundle());
            activity.hideTutorial();
            break;
        case 2:
            activity.getBinding().btnReplicateModel.performClick();
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", new Bundle());
            activity.hideTutorial();
            break;
        case 3:
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON", new Bundle());
            activity.hideTutorial();
            break;
        case 4:
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", new Bundle());
            activity.hideTutorial();
            break;
        // The pressed zoom button is disabled and the other one enabled, so the disabled button
        // marks the current factor; code 8 reads this back.
        case 5: {
            activity.getBinding().btn2X.setEnabled(false);
            activity.getBinding().btn4X.setEnabled(true);
            activity.getViewModel().reloadPage(2);
            Bundle bundle = new Bundle();
            bundle.putAll(BundleKt.bundleOf(new Pair[]{new Pair("zoom_factor", "2")}));
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
            break;
        }
        // A user who isn't premium gets the plan screen instead, and the buttons and page stay as
        // they were.
        case 6:
            // 4x zoom is a premium feature
            if (!AppUtils.INSTANCE.isPremiumUser()) {
                activity.activityResultLauncher.launch(PremiumPlanIntents.createIntent(activity, "select_enhance_quality", null));
            } else {
                activity.getBinding().btn4X.setEnabled(false);
                activity.getBinding().btn2X.setEnabled(true);

                activity.getViewModel().reloadPage(4);
                Bundle bundle = new Bundle();
                bundle.putAll(BundleKt.bundleOf(new Pair[]{new Pair("zoom_factor", "4")}));
                FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
            }
            break;
        case 7:
            activity.getBinding().groupUnlock.setVisibility(View.GONE);
            activity.activityResultLauncher.launch(PremiumPlanIntents.createIntent(activity, "image_enhance_more_face_detected", null));
            break;
        case 8:
            // An enabled 2x button means 4x is the current selection
            int zoom = 2;
            if (activity.getBinding().btn2X.isEnabled()) {
                zoom = 4;
            }

            // Reloads at the current factor without changing the buttons, e.g. after code 5 the 2x
            // button is disabled, so zoom stays 2.
            activity.getViewModel().reloadPage(zoom);
            break;
        case 9:
            activity.hideTutorial();
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_DISMISS", new Bundle());
            break;
        default:
            FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON", new Bundle());
            activity.showTutorial();
            break;
        }
    }
}
