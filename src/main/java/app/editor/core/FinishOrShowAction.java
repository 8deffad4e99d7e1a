/*
 * Handles a Boolean result in one of two ways chosen by mode. Mode 0 finishes the activity; any
 * other mode shows the hide target and calls onNoBottomBar.
 */
package app.editor.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FinishOrShowAction implements Function1 {

	public final int mode;
	public final BaseEditorActivity activity;

	public FinishOrShowAction(BaseEditorActivity baseEditorActivity, int i2) {
		this.mode = i2;
		this.activity = baseEditorActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.mode) {
			// A null argument throws NullPointerException here; true and false act alike.
			case 0:
				((Boolean) obj).booleanValue();
				this.activity.finish();
				return Unit.INSTANCE;
			default:
				((Boolean) obj).getClass();
				View hideTarget = this.activity.getHideTarget();
				if (hideTarget != null) {
					// 0 is View.VISIBLE. A missing target is skipped, but onNoBottomBar still
					// runs.
					hideTarget.setVisibility(0);
				}
				this.activity.onNoBottomBar();
				return Unit.INSTANCE;
		}
	}
}
