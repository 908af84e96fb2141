/*
 * Exposes the notification records as a paged flow loaded by NotificationDataSource and cached in
 * the view model's scope.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.business.base.bean.reqbean.NotifactionRecordData
import com.valrovex.business.ui.pagging.NotificationDataSource
import kotlinx.coroutines.flow.Flow

class NotificationRecordViewModel : ViewModel() {
    fun getNotificationList():Flow<PagingData<NotifactionRecordData.BodyBean.ListBean>> {
        return Pager(PagingConfig(
            pageSize = 30,
        )) {
            NotificationDataSource()
        }.flow
            .cachedIn(viewModelScope)
    }
}
