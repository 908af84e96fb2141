/*
 * Exposes elder lookup and care-start requests as LiveData. Each method wraps repository calls in
 * a cold flow that runs once the LiveData is observed and emits one response. On failure the
 * loading dialog closes, an error shows, and nothing is emitted.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.base.bean.reqbean.IdentityElderMesBean
import com.valrovex.business.respository.ElderRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FollowOldViewModel : ViewModel() {
    fun getElderMesById(id: String?): LiveData<IdentityElderMesBean?> = flow {
        val repository = ElderRepository()
        val elderMesByIdReps = repository.getElderMesById(id)
        emit(elderMesByIdReps)
    }.catch {
        DialogLoadingUtils.cancel()
        // Only an Exception triggers the error display; any other Throwable is swallowed without a
        // message.
        if (it is Exception) {
            OnError(it).showOnErrorR()
        }
    }.asLiveData()

    fun startCare(
        selfName: String,
        careObjectId: String?,
        careObjectName: String,
        relationShip: String?,
        relationId: String?
    ): LiveData<BaseReqDataT<Any>?> = flow {
        // Update the user's own name on the server only when it differs from the stored one
        if (selfName != SputilForNyrc.getString("userTureName", "")) {
            ElderRepository().changeElder(
                selfName,
                UserUtils.getUserPhone()
            )
            // Saved only after changeElder returns, so a failed update leaves the stored name
            // unchanged and the next call retries it.
            SputilForNyrc.putString("userTureName", selfName)
        }
        val map = hashMapOf(
            "relationId" to relationId,
            "careObjectId" to careObjectId, "careObjectName" to careObjectName,
            "relationDesc" to relationShip
        ).let {
            // Gson drops null entries by default, so a null relationId, careObjectId or
            // relationShip is omitted from the JSON.
            Gson().toJson(it)
        }
        emit(ElderRepository().startCareObjectId(map))
    }.catch {
        DialogLoadingUtils.cancel()
        if (it is Exception) {
            OnError(it).showOnErrorR()
        }
    }.asLiveData()
}
