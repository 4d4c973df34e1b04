/*
 * Writes info-level log lines under one fixed tag; String.valueOf lets a null message log as
 * "null".
 */
package com.syvomex.parentschool.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "parentschool";

	public static void Log_I(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
