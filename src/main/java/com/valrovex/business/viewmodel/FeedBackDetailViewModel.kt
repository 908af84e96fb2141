/*
 * Serves the feedback detail screen with a paged list of feedback entries and a call that marks
 * one entry as read. markRead sends one request when its LiveData is observed and emits either the
 * response or null.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.FeedBackApi
import com.valrovex.business.base.bean.reqbean.FeedBackResultItemBean
import com.valrovex.business.ui.pagging.FeedBackDetailResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FeedBackDetailViewModel : ViewModel() {

    // 分页
    fun getDetailList(): Flow<PagingData<FeedBackResultItemBean.BodyBean.ListBean>> {
        return Pager(
            PagingConfig(pageSize = 30),
            pagingSourceFactory = {
                FeedBackDetailResource()
            }).flow.cachedIn(viewModelScope)
    }


    fun markRead(id: String): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val service = RetrofitServiceBuilder
                .Builder(FeedBackApi::class.java)
                .create()
                .createService<FeedBackApi>()
            // A null service skips the request and emits null.
            val res = service?.markHaveRead(id)
            emit(res)
        }.catch { exception ->
            if (exception is Exception) {
                OnError(exception).showOnErrorR()
            }
            // Null is emitted after any failure, so observers must treat null as failure.
            emit(null)
        }
            .asLiveData()
    }
}
