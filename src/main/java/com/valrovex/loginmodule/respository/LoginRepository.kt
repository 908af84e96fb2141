/*
 * Wraps each login-related backend call in a suspend function that returns the parsed response, or
 * null. Every method builds a fresh LoginApi service through RetrofitServiceBuilder. When that
 * service is null, the call is skipped and null is returned. Some calls pass values as separate
 * arguments, enriched with device details from DeviceUtils. weChatLoginWithCode and wgLogin
 * instead serialize a string map with Gson into a JSON request body. No state is kept between
 * calls.
 */
package com.valrovex.loginmodule.respository

import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.encryption.EncryptionResultFactory
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.loginmodule.api.LoginApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginRepository {
	/**
	 * Sends the credentials together with the device brand, OS version name, local IP, app version
	 * code and device UUID; isLegal is forwarded unchanged.
	 */
	suspend fun login(name: String, password: String, isLegal: String): LoginReqData? {
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		val deviceModel = DeviceUtils.getDeviceBrand()
		val deviceOs = DeviceUtils.getDeviceVersionName()
		val deviceIp = DeviceUtils.getLocalIpAddress()
		// The version code is read through the context that BaseApplication holds, then sent as a
		// string.
		val deviceCode = DeviceUtils.getVersionCode(BaseApplication.getContext()).toString()
		val phoneUuid = DeviceUtils.getDeviceUUID()
		return loginApi?.login(
			name, password, deviceModel, deviceOs, deviceIp, deviceCode, phoneUuid, isLegal
		)
	}

	suspend fun weChatLoginWithCode(code: String): LoginReqData? {
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		val map = HashMap<String, String>()
		map["code"] = code
		// thirdType is the fixed string "1", the same value wgLogin sends.
		map["thirdType"] = "1"
		return loginApi?.weChatLoginWithCode(
			Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
		)
	}

	suspend fun checkPassword(password: String): BaseReqDataT<Any>? {
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		// The password goes through EncryptionResultFactory before sending. If the service is null
		// or the call yields null, a toast is shown and null is returned, unlike the silent null
		// of the other methods.
		return loginApi?.checkPassword(EncryptionResultFactory.getEncryptionResult(password)) ?: run {
			ToastUtil.show("网络连接失败")
			null
		}
	}

	suspend fun register(
		name: String, password: String, authCode: String
	): LoginReqData? {
		// Unlike login, no version code or isLegal is sent, and authCode precedes password in the
		// API argument order.
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		val deviceModel = DeviceUtils.getDeviceBrand()
		val deviceOs = DeviceUtils.getDeviceVersionName()
		val deviceIp = DeviceUtils.getLocalIpAddress()
		val phoneUuid = DeviceUtils.getDeviceUUID()
		return loginApi?.register(
			name, authCode, password, deviceModel, deviceOs, deviceIp, phoneUuid
		)
	}

	suspend fun getSmsCode(phoneNum: String, type: Int): BaseReqDataT<Any>? {
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		return loginApi?.getSmsCode(phoneNum, type)
	}

	suspend fun messageLogin(
		phoneNum: String, authCode: String
	): LoginReqData? {
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		return loginApi?.messageLogin(phoneNum, authCode)
	}

	suspend fun wgLogin(
		phoneNum: String, authCode: String, ticket: String?
	): LoginReqData? {
		val loginApi = RetrofitServiceBuilder.Builder(LoginApi::class.java).create().createService<LoginApi>()
		val requestDataMap = HashMap<String, String>()
		requestDataMap["phoneNum"] = phoneNum
		requestDataMap["authCode"] = authCode
		// A null ticket becomes an empty string, so the JSON always carries the key with a string
		// value.
		requestDataMap["ticket"] = ticket ?: ""
		requestDataMap["thirdType"] = "1"
		return loginApi?.weLogin(
			Gson().toJson(requestDataMap)
				.toRequestBody("application/json;charset=utf-8".toMediaType())
		)
	}
}
