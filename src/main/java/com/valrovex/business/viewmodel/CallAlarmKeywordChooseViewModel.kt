/*
 * Loads and saves call-alarm keyword settings through MyElderSettingRepository and turns the
 * server's parameter ranges into option lists for a chooser screen. Callers set pageType and
 * deviceType first: pageType is sent with both requests, and deviceType decides which pair of show
 * types is read from the response. requestKeywords keeps a copy of the response in oldInfo, fills
 * listTimesChoose and listSensitivityChoose, and marks default entries before it emits the body.
 * postKeywordsChoose sends the edited list back. Both return cold flows, so the network call runs
 * again on every collection.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.business.base.bean.reqbean.CallAlarmKeywordBean
import com.valrovex.business.base.bean.reqbean.CareConfigBean
import com.valrovex.business.respository.MyElderSettingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CallAlarmKeywordChooseViewModel: ViewModel() {
    companion object{
        val TYPE_LIFE_DETECTOR_PHONE = "12"
        val TYPE_FALL_SOS = "13"

        val DEVICE_LIFE_DETECTOR = "1"
        val DEVICE_FALL_SOS = "2"

    }
    val repository = MyElderSettingRepository()
    /**
     * Snapshot of the response body taken before any localIsDefault flags are set, so it holds the
     * values as the server returned them; it stays unchanged if the copy fails.
     */
    var oldInfo: CallAlarmKeywordBean? = null
    var pageType =TYPE_LIFE_DETECTOR_PHONE
    var deviceType = DEVICE_LIFE_DETECTOR

    val checkLiveDate  = MutableLiveData<CareConfigBean>()
    val timesChoose  = MutableLiveData<CareConfigBean>()
    val sensitivityChoose  = MutableLiveData<CareConfigBean>()
    /**
     * Rebuilt by requestKeywords only when the range bounds parse as integers; otherwise entries
     * from an earlier load stay in place.
     */
    val listTimesChoose = mutableListOf<CareConfigBean>()
    val listSensitivityChoose = mutableListOf<CareConfigBean>()

    /**
     * Any status other than CODE_200 or CODE_203, including a missing response, emits a failure
     * carrying the server message or an empty string, and nothing is built.
     */
    fun requestKeywords(): Flow<Result<CallAlarmKeywordBean?>> = flow {
        val data = repository.requestCallAlarmKeywords(pageType)
        if(data?.status != NetWorkConfig.CODE_200 && data?.status != NetWorkConfig.CODE_203){
            emit(Result.failure(Exception(data?.msg ?: "")))
            return@flow
        }
        if (data?.body != null) {
            // Keep a deep copy of the original response
            try {
                // Round-tripping through JSON gives a separate object graph, so the flag changes
                // made below do not reach oldInfo; a serialization error is ignored and leaves the
                // old value.
                oldInfo = Gson().fromJson(Gson().toJson(data.body),CallAlarmKeywordBean::class.java)
            }catch (e:Exception){}
        }
        // The two branches run the same steps with different show types: 241/242 for
        // DEVICE_FALL_SOS and 239/240 for every other deviceType.
        if(deviceType == DEVICE_FALL_SOS){
            // Hard-coded fallbacks used when defaultCareConfig has no entry, or no param, for the
            // matching show type.
            var defaultKeyword = "2"
            var defaultSensitivity = "61"
            data?.body?.defaultCareConfig?.firstOrNull { it.showType == "241"}
                ?.showParam?.let {
                    defaultKeyword = it
                }
            data?.body?.careConfig?.firstOrNull { it.showType == "241"}?.run {
                // Flags the current config entry inside the body that is emitted, so the screen
                // can tell whether the saved value equals the default.
                localIsDefault = showParam.equals(defaultKeyword)
                paramRestrict?.range?.let { range ->
                    val minValue = range.min?.toIntOrNull()
                    val maxValue = range.max?.toIntOrNull()

                    if(minValue != null && maxValue != null){
                        listTimesChoose.clear()
                        // Inclusive range: min "1" and max "3" give entries "1次", "2次" and "3次",
                        // and with default "2" only the middle one is flagged; if min is greater
                        // than max, the list is cleared and left empty.
                        for (i in minValue .. maxValue) {
                            CareConfigBean().run {
                                showType = "241"
                                showParam = i.toString()
                                localDesc = showParam + "次"
                                localIsDefault = defaultKeyword == showParam
                                listTimesChoose.add(this)
                            }
                        }
                    }
                }
            }

            data?.body?.defaultCareConfig?.firstOrNull { "242".equals(it.showType)}?.let {
                if(it.showParam != null){
                    defaultSensitivity = it.showParam!!
                }
            }
            data?.body?.careConfig?.firstOrNull { "242".equals(it.showType)}?.run {
                // Same rule as the times entry, compared against the sensitivity default instead.
                localIsDefault = showParam.equals(defaultSensitivity)
                paramRestrict?.range?.let { range ->
                    val minValue = range.min?.toIntOrNull()
                    val maxValue = range.max?.toIntOrNull()

                    if(minValue != null && maxValue != null){
                        listSensitivityChoose.clear()
                        for (i in minValue .. maxValue) {
                            CareConfigBean().run {
                                showType = "242"
                                showParam = i.toString()
                                // Sensitivity options show the bare number, without the suffix the
                                // times options carry.
                                localDesc = showParam.toString()
                                localIsDefault = defaultSensitivity == showParam
                                listSensitivityChoose.add(this)
                            }
                        }
                    }
                }
            }

        }else{
            var defaultKeyword = "2"
            var defaultSensitivity = "61"
            data?.body?.defaultCareConfig?.firstOrNull { it.showType == "239"}
                ?.showParam?.let {
                    defaultKeyword = it
                }
            data?.body?.careConfig?.firstOrNull { it.showType == "239"}?.run {
                localIsDefault = showParam.equals(defaultKeyword)
                paramRestrict?.range?.let { range ->
                    val minValue = range.min?.toIntOrNull()
                    val maxValue = range.max?.toIntOrNull()

                    if(minValue != null && maxValue != null){
                        listTimesChoose.clear()
                        for (i in minValue .. maxValue) {
                            CareConfigBean().run {
                                showType = "239"
                                showParam = i.toString()
                                localDesc = showParam + "次"
                                localIsDefault = defaultKeyword == showParam
                                listTimesChoose.add(this)
                            }
                        }
                    }
                }
            }


            data?.body?.defaultCareConfig?.firstOrNull { "240".equals(it.showType)}?.let {
                if(it.showParam != null){
                    defaultSensitivity = it.showParam!!
                }
            }
            data?.body?.careConfig?.firstOrNull { "240".equals(it.showType)}?.run {
                localIsDefault = showParam.equals(defaultSensitivity)
                paramRestrict?.range?.let { range ->
                    val minValue = range.min?.toIntOrNull()
                    val maxValue = range.max?.toIntOrNull()

                    if(minValue != null && maxValue != null){
                        listSensitivityChoose.clear()
                        for (i in minValue .. maxValue) {
                            CareConfigBean().run {
                                showType = "240"
                                showParam = i.toString()
                                localDesc = showParam.toString()
                                localIsDefault = defaultSensitivity == showParam
                                listSensitivityChoose.add(this)
                            }
                        }
                    }
                }
            }
        }
        // Emitted only after both lists are rebuilt, so a collector reading them on success sees
        // the new contents.
        emit(Result.success(data?.body))
    }

    /**
     * The list is sent as-is with the current pageType; the same two status codes count as
     * success, and on success the emitted value is the response body.
     */
    fun postKeywordsChoose(list: MutableList<CareConfigBean>): Flow<Result<Any?>> = flow {
        val data = repository.postCallAlarmKeywords(list,pageType)
        if(data?.status == NetWorkConfig.CODE_200 || data?.status == NetWorkConfig.CODE_203){
            emit(Result.success(data?.body))
        }else{
            emit(Result.failure(Exception(data?.msg ?: "")))
        }
    }

}
