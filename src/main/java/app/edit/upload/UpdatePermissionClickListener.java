package app.edit.upload;

import android.view.View;

import com.android.billingclient.api.q_2;

import jn.Pair;

import n9.keys.ResultKeys;

import pc.IntentFactory;

import se.BaseSheetDialog;

/**
 * Posts the chosen option under the "update_permission" result key, then closes the sheet.
 */
public final class UpdatePermissionClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final UpdatePermissionSheet dialog;

    public UpdatePermissionClickListener(UpdatePermissionSheet sheet, int i) {
        this.index = i;
        this.dialog = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseSheetDialog dialog = this.dialog;
        String str = ResultKeys.SELECTION;
        // Index 0 sends selection 0; any other index sends 1.
        switch (this.index) {
            case 0:
                // The result is set before dismissing so it is delivered as the sheet closes, and
                // state loss is allowed so a late click does not throw.
                IntentFactory.setFragmentResult(q_2.e(new Pair[]{new Pair(str, 0)}), "update_permission", dialog);
                dialog.dismissAllowingStateLoss();
                return;
            default:
                IntentFactory.setFragmentResult(q_2.e(new Pair[]{new Pair(str, 1)}), "update_permission", dialog);
                dialog.dismissAllowingStateLoss();
                return;
        }
    }
}
