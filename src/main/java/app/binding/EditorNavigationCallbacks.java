/*
 * Holds two host-specific implementations of TierPopupListener, selected by the action given at
 * construction. observeNavigation subscribes a callback to the host's navigation events with the
 * host as owner, and showTierPopup launches the select_tier_popup intent through one of the host's
 * activity-result launchers.
 */
package app.binding;

import app.editor.core.ActivityHost;

import dialog.TierPopupListener;

import app.editor.Callback;

import app.minebex.listener.MineBexLambda;

import premium.IntentHelper;

import ixvelio.app.remove.screen.editor.MainEditorActivity;
import ixvelio.app.remove.screen.minebex.MineBexActivity;

/**
 * Action 0 requires the host to be a MainEditorActivity, and any other value requires a
 * MineBexActivity. A different host makes the cast throw ClassCastException.
 */
public final class EditorNavigationCallbacks implements TierPopupListener {
    public final int action;
    /**
     * Kept as ActivityHost and cast on each call, so a wrong host type fails only when a method
     * runs, not at construction.
     */
    public final ActivityHost host;

    public EditorNavigationCallbacks(ActivityHost activityHost, int i) {
        this.action = i;
        this.host = activityHost;
    }

    @Override
    public final void observeNavigation() {
        ActivityHost activityHost = this.host;
        switch (this.action) {
            case 0:
                MainEditorActivity mainEditorActivity = (MainEditorActivity) activityHost;
                // Action 8 reaches the default branch of EditorActionCallback, which calls
                // loadInitialData.
                EditorActionCallback editorActionCallback = new EditorActionCallback(mainEditorActivity, 8);
                int i = MainEditorActivity.INITIAL_TAB_INDEX;
                // The activity is passed both as the owner of the subscription and into the
                // wrapping Callback.
                mainEditorActivity.getNavigationEvents().observe(mainEditorActivity, new Callback(1, editorActionCallback, mainEditorActivity));
                return;
            default:
                MineBexActivity mineBexActivity = (MineBexActivity) activityHost;
                MineBexLambda mineBexLambda = new MineBexLambda(mineBexActivity, 3);
                int i2 = MineBexActivity.collageIndex;
                mineBexActivity.getNavigationEvents().observe(mineBexActivity, new Callback(13, mineBexLambda, mineBexActivity));
                return;
        }
    }

    @Override
    public final void showTierPopup() {
        ActivityHost activityHost = this.host;
        switch (this.action) {
            case 0:
                MainEditorActivity mainEditorActivity = (MainEditorActivity) activityHost;
                // The main editor sends this intent through its galleryLauncher, whereas
                // MineBexActivity uses its tierPopupLauncher.
                mainEditorActivity.galleryLauncher.launch(IntentHelper.createIntent(mainEditorActivity, "select_tier_popup", null, 12));
                return;
            default:
                MineBexActivity mineBexActivity = (MineBexActivity) activityHost;
                mineBexActivity.tierPopupLauncher.launch(IntentHelper.createIntent(mineBexActivity, "select_tier_popup", null, 12));
                return;
        }
    }
}
