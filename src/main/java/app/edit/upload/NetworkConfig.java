package app.edit.upload;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public abstract class NetworkConfig {
	/**
	 * Built once when the class loads and shared by every caller. The picker screen provides its
	 * StoragePermissionHelper through it.
	 */
	public static final ProvidableCompositionLocal<StoragePermissionHelper> store;

	static {
		Function0<StoragePermissionHelper> factory = () -> {
			throw new IllegalStateException("No StoragePermissionHelper provided");
		};
		store = CompositionLocalKt.staticCompositionLocalOf(factory);
	}
}
