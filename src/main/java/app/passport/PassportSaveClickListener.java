/*
 * Handles the two buttons of the passport save-option dialog, with kind choosing the button. Kind
 * 0 logs a close event and dismisses. Any other kind publishes the selected save mode as a
 * fragment result under "save_option", logs a save event, and then dismisses.
 */
package app.passport;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import analytics.AnalyticsHolder;

import kotlin.Pair;

import saving.SaveOption;

public final class PassportSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final PassportDialogFragment dialog;

    public PassportSaveClickListener(PassportDialogFragment passportDialogFragment, int i) {
        this.kind = i;
        this.dialog = passportDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PassportDialogFragment passportDialogFragment = this.dialog;
        switch (i) {
            case 0:
                Bundle bundle = new Bundle();
                AnalyticsHolder.getInstance().logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_CLOSE", bundle);
                // The close path sets no fragment result, so listeners on "save_option" get
                // nothing when the user closes.
                passportDialogFragment.dismiss();
                return;
            default:
                Pair[] pairArr = new Pair[1];
                PassportDialogFragment passportDialogFragment2 = this.dialog;
                // The mode is read from UI state at click time, so reordering SaveOption
                // constants changes the number receivers get.
                SaveOption passportMode = ((PassportUiState) passportDialogFragment2.getViewModel().mutableUiState.getValue()).kind;
                // The selected mode's ordinal is handed back as the save option.
                pairArr[0] = new Pair("save_option", Integer.valueOf(passportMode.ordinal()));
                // The result is set before dismissal. For example, if the second SaveOption
                // constant is selected, the bundle holds save_option = 1.
                FragmentKt.setFragmentResult(passportDialogFragment2, "save_option", BundleKt.bundleOf(pairArr));
                Bundle bundle2 = new Bundle();
                AnalyticsHolder.getInstance().logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_SAVE", bundle2);
                // Unlike dismiss on the close path, this dismissal does not throw if the host
                // state has already been saved.
                passportDialogFragment2.dismissAllowingStateLoss();
                return;
        }
    }
}
