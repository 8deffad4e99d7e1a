package app.binding;

import android.view.View;

import app.premium.PremiumPlanIntents;

import ixvelio.app.remove.screen.editor.MainEditorActivity;

/**
 * Action 0 saves the edit. Any other action opens the filter screen.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final int action;
    public final MainEditorActivity activity;

    public EditorClickListener(MainEditorActivity mainEditorActivity, int i) {
        this.action = i;
        this.activity = mainEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        MainEditorActivity mainEditorActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = MainEditorActivity.INITIAL_TAB_INDEX;
                // The edit is saved (its Pro check, template and graphics first).
                mainEditorActivity.saveEdit();
                return;
            default:
                int i2 = MainEditorActivity.INITIAL_TAB_INDEX;
                mainEditorActivity.startActivity(PremiumPlanIntents.createIntent(mainEditorActivity, "select_filter"));
                return;
        }
    }
}
