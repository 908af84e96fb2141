package com.pelrerex.sdk.util;

import android.util.Log;

/**
 * The SDK's debug log: every line goes to logcat under one tag.
 */
public class SdkLog {
	private static final String TAG = "PelrerexSdk";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
