package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CallbackData;

/**
 * Receives a typed result along with the manager that produced it.
 */
public interface IResultCallback<T> {
	void onResultCallback(IDeviceManager deviceManager, CallbackData<T> callbackData);
}
