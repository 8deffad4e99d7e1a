/*
 * Handles clicks on a CenterMessageDialog's buttons, with the action code fixed at construction
 * choosing the behaviour.
 */
package app.dialog2;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
  public final int action;
  public final CenterMessageDialog dialog;
  public DialogButtonClickListener(CenterMessageDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }
  @Override
  public final void onClick(View view) {
    // Action 0 runs the confirm callback, if set, and then dismisses; any other code dismisses
    // first and then runs the dismiss callback.
    switch (action) {
      case 0:
        CenterMessageDialog confirmDialog = dialog;
        if (confirmDialog.confirmCallback != null) confirmDialog.confirmCallback.invoke();
        confirmDialog.dismiss();
        return;
      default:
        CenterMessageDialog dismissDialog = dialog;
        dismissDialog.dismiss();
        if (dismissDialog.dismissCallback != null) dismissDialog.dismissCallback.invoke();
        return;
    }
  }
}
