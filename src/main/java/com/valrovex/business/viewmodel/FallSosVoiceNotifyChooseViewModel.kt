/*
 * Loads and saves the voice keyword choices for the page type held in pageType through
 * MyElderSettingRepository, each as a cold Flow that emits one Result. requestKeywords also keeps
 * a Gson round-trip copy of the loaded body in oldInfo, so edits made to the emitted object leave
 * it unchanged. Set pageType before collecting either flow, since both read it only at collection
 * time.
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

class FallSosVoiceNotifyChooseViewModel : ViewModel() {

    var oldInfo: CallAlarmKeywordBean? = null
    val repository = MyElderSettingRepository()
    var pageType: String = TYPE_FALL_SOS

    val checkLiveDate = MutableLiveData<CareConfigBean>()
    val stayLiveDate = MutableLiveData<CareConfigBean>()

    companion object {
        val TYPE_FALL_SOS = "78"
    }

    fun requestKeywords(): Flow<Result<CallAlarmKeywordBean>> = flow {
        val t = repository.requestCallAlarmKeywords(pageType)
        // Status 200 and 203 both count as success; a null response fails with an empty message.
        if (t?.status == NetWorkConfig.CODE_200 || t?.status == NetWorkConfig.CODE_203) {
            // Keep a detached copy of the loaded keywords
            t.body?.let {
                // If copying throws, oldInfo keeps its earlier value and success is still emitted.
                try {
                    val gson: Gson = Gson()
                    val json: String = gson.toJson(it)
                    oldInfo = gson.fromJson<CallAlarmKeywordBean>(
                        json,
                        CallAlarmKeywordBean::class.java
                    )
                } catch (e: Exception) {
                }

            }
            emit(Result.success(t.body))
        } else {
            emit(Result.failure(Exception(t?.msg ?: "")))
        }
    }

    //跌落语音关键字
    fun postKeywordsChoose(list: List<CareConfigBean>): Flow<Result<Any>> = flow {
        val t = repository.postCallAlarmKeywords(list, pageType)
        if (t?.status == NetWorkConfig.CODE_200 || t?.status == NetWorkConfig.CODE_203) {
            emit(Result.success(t.body))
        } else {
            emit(Result.failure(Exception(t?.msg ?: "")))
        }
    }

}
