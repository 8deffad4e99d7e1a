package app.edit.upload;

/* waits with the module's body below:
import app.config.flow.IndexedAction;
*/

import org.koin.core.module.Module;

public abstract class FeatureFlags {
	public static final Module settings;
	static {
		/* waits for: app.config.flow.IndexedAction, whose kind 8 is this module's body and exists nowhere
		IndexedAction configure = new IndexedAction(8);
		*/
		Module value = new Module(false);
		// The settings are configured before being published in the static field.
		/* (waits with IndexedAction)
		configure.invoke(value);
		*/
		settings = value;
	}
}
