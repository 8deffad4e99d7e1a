package app.edit.upload;

import app.layer.DefaultProvider;

import w0.HttpClient;

public abstract class NetworkConfig {
	/**
	 * Built once when the class loads and shared by every caller.
	 */
	public static final HttpClient store;

	static {
		DefaultProvider factory = new DefaultProvider(25);
		store = new HttpClient(factory);
	}
}
