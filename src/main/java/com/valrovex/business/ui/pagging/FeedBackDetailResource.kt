/*
 * Supplies feedback entries to the Paging library one page at a time, building a FeedBackApi
 * service for each load. Pages are numbered from 1 and hold 30 items. A status other than "200",
 * or any exception, becomes an error result.
 */
package com.valrovex.business.ui.pagging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.FeedBackApi
import com.valrovex.business.base.bean.reqbean.FeedBackResultItemBean

class FeedBackDetailResource : PagingSource<Int, FeedBackResultItemBean.BodyBean.ListBean>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, FeedBackResultItemBean.BodyBean.ListBean> {
        // A null key marks the first load, so paging starts at page 1.
        val position = params.key ?: 1
        return try {
            val apiServer =
                RetrofitServiceBuilder.Builder(FeedBackApi::class.java).create().createService<FeedBackApi>()
            val feedBackList = apiServer.getFeedBackList(position, 30)
            // More pages remain while the items up to this page are fewer than totalCount. For
            // example, page 2 with totalCount 65 gives 60 < 65, so the next key is 3, while page 3
            // gives 90, so the key is null. The 30 must match the requested size.
            val nextKey =
                if ((position * 30) < (feedBackList.body?.totalCount
                        ?: 0)
                ) position + 1 else null
            if (feedBackList.status != "200") {
                return LoadResult.Error<Int, FeedBackResultItemBean.BodyBean.ListBean>(
                    Throwable(feedBackList.status)
                )
            }
            // A null prevKey means pages are only appended forward.
            LoadResult.Page<Int, FeedBackResultItemBean.BodyBean.ListBean>(
                feedBackList.body?.list ?: emptyList(), null, nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error<Int, FeedBackResultItemBean.BodyBean.ListBean>(e)
        }
    }

    // Refresh restarts from the first page.
    override fun getRefreshKey(state: PagingState<Int, FeedBackResultItemBean.BodyBean.ListBean>): Int? = null
}
