/*
 * Reads string settings from a resource bundle named after the app package plus ".api.configs".
 * The bundle is loaded once when the class initializes, which needs MyApplication's instance to
 * exist already.
 */
package com.torvolio.gqtteacher.api;

import com.torvolio.gqtteacher.app.MyApplication;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Configs {
	private static final String BUNDLE_NAME = MyApplication.getInstance()
			.getPackageName() + ".api.configs";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Configs() {
	}

	public static final String BASE_URL = "APIService.restBaseUrl";

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, for example
			// "!APIService.restBaseUrl!".
			return '!' + key + '!';
		}
	}
}
