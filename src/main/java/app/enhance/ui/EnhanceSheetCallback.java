/*
 * Forwards sheet button taps to the enhance view model, telling showLoading which button was
 * pressed by passing the primary or secondary sheet action.
 */
package app.enhance.ui;

import app.auth.SheetAction;
import app.auth.SheetCallback;

public final class EnhanceSheetCallback implements SheetCallback {

    public final EnhanceViewModel viewModel;

    public EnhanceSheetCallback(EnhanceViewModel viewModel2) {
        this.viewModel = viewModel2;
    }

    public final void onPrimaryClick() {
        this.viewModel.showLoading(SheetAction.PRIMARY);
    }

    public final void onSecondaryClick() {
        this.viewModel.showLoading(SheetAction.SECONDARY);
    }
}
