/*
 * Click handler for the UpdatePermissionSheet buttons. It posts a fragment result under the key
 * "update_permission", with the choice stored under ResultKeys.SELECTION, and then closes the
 * sheet. Index 0 sends 0 and every other index sends 1.
 */
package app.edit.upload;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

import n9.keys.ResultKeys;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class UpdatePermissionClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final UpdatePermissionSheet dialog;

    public UpdatePermissionClickListener(UpdatePermissionSheet sheet, int i) {
        this.index = i;
        this.dialog = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialogFragment dialog = this.dialog;
        String str = ResultKeys.SELECTION;
        switch (this.index) {
            case 0:
                FragmentKt.setFragmentResult(dialog, "update_permission", BundleKt.bundleOf(new Pair[]{new Pair(str, 0)}));
                // The result is set before dismissing so the listener still receives it.
                // dismissAllowingStateLoss does not throw if the state was already saved.
                dialog.dismissAllowingStateLoss();
                return;
            default:
                FragmentKt.setFragmentResult(dialog, "update_permission", BundleKt.bundleOf(new Pair[]{new Pair(str, 1)}));
                dialog.dismissAllowingStateLoss();
                return;
        }
    }
}
