/*
 * Builds two flows for a screen. One is a paged list of contact accounts from
 * WhiteGuardPersonDataSource, loaded 30 at a time. The other is a one-shot device binding check
 * whose failures become null.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.valrovex.business.base.bean.reqbean.WhiteCheckBindingBean
import com.valrovex.business.respository.CallDeviceRepository
import com.valrovex.business.ui.pagging.WhiteGuardPersonDataSource
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AddWhiteListViewModel : ViewModel() {

    /**
     * Each call makes a new Pager, and each refresh gets a fresh data source; cachedIn keeps
     * loaded pages alive in viewModelScope so later collectors reuse them.
     */
    fun getPhoneLists(deviceType:String,msisdn:String,careObjectId: String?) =
        Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = { WhiteGuardPersonDataSource(deviceType,msisdn,careObjectId) })
            .flow
            .cachedIn(viewModelScope)

    fun checkPhoneDeviceBind(msisdn: String?, careObjectId: String, deviceType: Int):
            Flow<WhiteCheckBindingBean?> {
        return flow {
            emit(CallDeviceRepository().checkDeviceBinding(msisdn, careObjectId, deviceType))
        }.catch {
            Logger.e(it.message.toString())
            // After logging, null stands in for any thrown failure, so collectors must treat null
            // as a failed check.
            emit(null)
        }
    }


}
