/*
 * Runs a no-argument action chosen by mode: mode 0 does nothing, and any other mode calls the
 * host's dispatchDrawAlphaCallback.
 */
package app.editor.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewAction implements Function0 {
	public final int mode;
	public final ActivityHost owner;

	public ViewAction(ActivityHost activityHost, int i2) {
		this.mode = i2;
		this.owner = activityHost;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				return Unit.INSTANCE;
			default:
				((ActivityHost) this.owner).dispatchDrawAlphaCallback();
				return Unit.INSTANCE;
		}
	}
}
