/*
 * Exposes a care object's family message as LiveData by running the repository call inside a flow
 * converted with asLiveData.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData
import com.valrovex.business.respository.CareObjectListRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CareObjectListViewModel : ViewModel() {
    fun getFamilyMes(careObjectId:String): LiveData<FamilyMessageReqData?> {
        return flow {
            val familyMes = CareObjectListRepository().getFamilyMessage(careObjectId)
            emit(familyMes)
        }.catch {
            DialogLoadingUtils.cancel()
            Logger.e(it.message.toString())
        }.asLiveData()
    }
}
