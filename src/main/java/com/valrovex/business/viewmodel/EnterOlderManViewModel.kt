/*
 * Exposes elder-record repository calls to a screen as LiveData, each built from a one-shot flow
 * that emits a single repository result. All four methods share one failure path: the error is
 * logged, passed to OnError, and the loading dialog is dismissed, with no value emitted. saveElder
 * may make two calls in order, syncing the stored child name before saving the elder.
 * careObjectMes holds the elder details for the screen and is not read by these methods.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId
import com.valrovex.business.base.bean.reqbean.RecentCareobjectMessageReqData
import com.valrovex.business.base.bean.reqbean.SaveElderReqData
import com.valrovex.business.base.bean.reqbean.UpdatePhotoReqData
import com.valrovex.business.respository.ElderRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.io.File

class EnterOlderManViewModel : ViewModel() {
    // 相关老人信息
    var careObjectMes = OldManMessageByCareObjectId.BodyBean.CareObjectBean()

    fun getElderMesByCareObjectId(careObjectId: String?): LiveData<OldManMessageByCareObjectId?> =
        flow {
            emit(
                ElderRepository().getElderMesByCareObjectId(careObjectId)
            )
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
        }.asLiveData()

    fun getLastRelation(): LiveData<RecentCareobjectMessageReqData?> =
        flow {
            emit(
                ElderRepository().getLastRelation()
            )
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
        }.asLiveData()

    fun updateImage(file: File): LiveData<UpdatePhotoReqData?> =
        flow {
            emit(
                ElderRepository().updatePhone(file)
            )
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
        }.asLiveData()

    fun saveElder(
        selfName: String,
        careObjectId: String?,
        elder: String,
        emergency: String,
        relation: String
    ): LiveData<SaveElderReqData?> =
        flow {
            // 若儿女姓名有更改，则需要修改
            if (selfName != SputilForNyrc.getString("userTureName", "")) {
                // Runs before the elder save in the same flow, so if it throws, the catch handles
                // it and the elder save is skipped; the stored name changes only after this call
                // returns.
                ElderRepository().changeElder(selfName, UserUtils.getUserPhone())
                SputilForNyrc.putString("userTureName", selfName)
            }
            // 保存老人信息
            emit(
                if (!careObjectId.isNullOrEmpty()) {
                    ElderRepository().changeElder(elder, emergency, relation)
                } else {
                    ElderRepository().addElder(elder, emergency, relation)
                }
            )
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
        }.asLiveData()
}
