/*
 * Supplies notification records to the Paging library page by page, building a NotificationApi
 * service for each load. Requests use 1-based page numbers and 30 items per page. A non-"200"
 * status string or any thrown exception ends the load as an error.
 */
package com.valrovex.business.ui.pagging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.NotificationApi
import com.valrovex.business.base.bean.reqbean.NotifactionRecordData

class NotificationDataSource : PagingSource<Int, NotifactionRecordData.BodyBean.ListBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotifactionRecordData.BodyBean.ListBean> {
        // With no key yet, loading begins from page 1.
        val position = params.key ?: 1
        return try {
            val notifacationApi =
                RetrofitServiceBuilder.Builder(NotificationApi::class.java).create()
                    .createService<NotificationApi>()
            val notification = notifacationApi.getNotication(position, 30)
            // The next key is null once page × 30 reaches totalCount. For example, 30 records make
            // page 1 the last, since 30 < 30 is false. A missing body counts as 0, so it also
            // stops paging.
            val nextKey =
                if ((position * 30) < (notification.body?.totalCount ?: 0)) position + 1 else null
            // The status is checked after nextKey is computed, and it discards the page.
            if (notification.status != "200") {
                return LoadResult.Error<Int, NotifactionRecordData.BodyBean.ListBean>(
                    Throwable(notification.status)
                )
            }
            // A missing list yields an empty page rather than an error.
            LoadResult.Page<Int, NotifactionRecordData.BodyBean.ListBean>(
                notification.body?.list ?: emptyList(), null, nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error<Int, NotifactionRecordData.BodyBean.ListBean>(e)
        }
    }

    // Refresh restarts from the first page.
    override fun getRefreshKey(state: PagingState<Int, NotifactionRecordData.BodyBean.ListBean>): Int? = null
}
