/*
 * Callback that opens the app settings through its StoragePermissionHelper. Both index branches
 * make the same call and return Unit.
 */
package app.edit.upload;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
	public final int index;
	public final StoragePermissionHelper dialog;

	public DismissAction(StoragePermissionHelper helper, int i) {
		this.index = i;
		this.dialog = helper;
	}

	@Override
	public final Object invoke() {
		switch (this.index) {
			case 0:
				this.dialog.openAppSettings();
				return Unit.INSTANCE;
			default:
				this.dialog.openAppSettings();
				return Unit.INSTANCE;
		}
	}
}
