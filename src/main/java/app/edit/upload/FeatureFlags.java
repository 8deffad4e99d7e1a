package app.edit.upload;

import app.config.flow.IndexedAction;

import xs.Settings;

public abstract class FeatureFlags {
	public static final Settings settings;
	static {
		IndexedAction configure = new IndexedAction(8);
		Settings value = new Settings(false);
		// The settings are configured before being published in the static field.
		configure.invoke(value);
		settings = value;
	}
}
