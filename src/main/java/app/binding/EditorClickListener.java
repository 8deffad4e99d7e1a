package app.binding;

import android.view.View;

import androidx.lifecycle.g1_2;

import kotlinx.coroutines.BuildersKt;

import premium.IntentHelper;

import ixvelio.app.remove.screen.editor.MainEditorActivity;

/**
 * Action 0 launches CopyLambda on the scope from g1_2.i for the view model. Any other action opens
 * the filter screen.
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
                EditorViewModel viewModel = mainEditorActivity.getViewModel();
                // Launching returns immediately. Copying runs in that scope, not on this click.
                BuildersKt.launch$default(g1_2.i(viewModel), null, null, new CopyLambda(viewModel, null), 3);
                return;
            default:
                int i2 = MainEditorActivity.INITIAL_TAB_INDEX;
                mainEditorActivity.startActivity(IntentHelper.createIntent(mainEditorActivity, "select_filter", null, 12));
                return;
        }
    }
}
