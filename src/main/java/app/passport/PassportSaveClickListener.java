package app.passport;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.q_2;

import jn.Pair;

import pc.IntentFactory;

/**
 * Handles two buttons: kind 0 logs a close event and dismisses, any other kind posts the chosen
 * mode as the "save_option" fragment result.
 */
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
                gg.a_2.a().a.zzy("PASSPORT_MAKER_SAVE_OPTION_CLICK_CLOSE", bundle);
                passportDialogFragment.dismiss();
                return;
            default:
                Pair[] pairArr = new Pair[1];
                PassportDialogFragment passportDialogFragment2 = this.dialog;
                // The mode is read from UI state at click time, so reordering PassportMode
                // constants changes the number receivers get.
                PassportMode passportMode = ((PassportUiState) passportDialogFragment2.getViewModel().uiState.getValue()).kind;
                // The selected mode's ordinal is handed back as the save option.
                pairArr[0] = new Pair("save_option", Integer.valueOf(passportMode.ordinal()));
                IntentFactory.setFragmentResult(q_2.e(pairArr), "save_option", passportDialogFragment2);
                Bundle bundle2 = new Bundle();
                gg.a_2.a().a.zzy("PASSPORT_MAKER_SAVE_OPTION_CLICK_SAVE", bundle2);
                // Called only after the result is set; it still dismisses if the fragment's state
                // was already saved.
                passportDialogFragment2.dismissAllowingStateLoss();
                return;
        }
    }
}
