/*
 * Logs a saved-image popup click to analytics and then runs a follow-up action. Mode 0 logs
 * POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE, and any other mode logs the event named by the constant from
 * mWeZdpj. Both modes attach the session and image ids.
 */
package app.editor.core;

import android.os.Bundle;

import analytics.AnalyticsHolder;
import com.unity3d.services.banners.bridge.FRd.mWeZdpj;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SavedImageClickLogger implements Function0<Object> {
	public final int mode;
	public final String sessionId;
	public final String imageId;
	public final Function0 onComplete;

	public SavedImageClickLogger(String str, String str2, Function0 function0, int i2) {
		this.mode = i2;
		this.sessionId = str;
		this.imageId = str2;
		this.onComplete = function0;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				Bundle bundle = new Bundle();
				Bundle bundle1 = new Bundle();
				String str = this.sessionId;
				// A null id is sent as an empty string, so both keys are always present in the
				// bundle.
				if (str == null) {
					str = "";
				}
				bundle1.putString("session_id", str);
				String str2 = this.imageId;
				if (str2 == null) {
					str2 = "";
				}
				bundle1.putString("image_id", str2);
				Unit unit = Unit.INSTANCE;
				AnalyticsHolder.getInstance().logEvent("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", bundle1);
				// Runs only after logEvent returns; if logging throws, the follow-up is skipped.
				this.onComplete.invoke();
				return unit;
			default:
				Bundle bundle2 = new Bundle();
				Bundle bundle3 = new Bundle();
				String str3 = this.sessionId;
				if (str3 == null) {
					str3 = "";
				}
				bundle3.putString("session_id", str3);
				String str4 = this.imageId;
				if (str4 == null) {
					str4 = "";
				}
				bundle3.putString("image_id", str4);
				Unit unit2 = Unit.INSTANCE;
				AnalyticsHolder.getInstance().logEvent(mWeZdpj.dsWXOfTSsXqjCi, bundle3);
				this.onComplete.invoke();
				return unit2;
		}
	}
}
