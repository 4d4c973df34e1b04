/*
 * Keeps a static reference to the running Application, set in onCreate, for global access.
 */
package com.syvomex.parentschool;

import android.app.Application;

public class BaseApplication extends Application {
	private static BaseApplication sApp = null;

	@Override
	public void onCreate() {
		super.onCreate();
		sApp = this;
	}

	public static BaseApplication getAppInstance() {
		return sApp;
	}

}
