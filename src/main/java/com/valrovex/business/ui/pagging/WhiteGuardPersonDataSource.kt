package com.valrovex.business.ui.pagging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.business.api.CallDeviceApi
import com.valrovex.business.base.bean.reqbean.WhiteAddDeviceBean

class WhiteGuardPersonDataSource(
    val device: String,
    val msisdn: String,
    val careObjectId: String?
) :
    PagingSource<Int, WhiteAddDeviceBean.BodyBean.ListBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WhiteAddDeviceBean.BodyBean.ListBean> {
        return try {
            // Keys are item offsets; the first load has no key, so it starts at offset 0 (page 1).
            val offset = params.key ?: 0
            val page = offset / params.loadSize + 1
            val userInfoReq = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java)
                .create().createService<CallDeviceApi>()

            val bean = userInfoReq.getContactsAccounts(
                page, params.loadSize, device, msisdn, careObjectId
            )

            // Another page exists while fewer items than the total have been requested
            val nextPage =
                if (offset + params.loadSize < (bean.body?.totalCount ?: 0)) {
                    // Offset 30 with loadSize 30 and totalCount 75 gives 60 < 75, so offset 60 is next;
                    // a missing totalCount counts as 0 and ends paging.
                    offset + params.loadSize
                } else {
                    null
                }
            if (bean.status == "200") {
                // prevKey is null, so paging only moves forward.
                LoadResult.Page(
                    data = bean.body?.list ?: emptyList(),
                    prevKey = null,
                    nextKey = nextPage
                )
            } else {
                // A non-"200" status fails the load, with the status as the message.
                LoadResult.Error(Throwable(bean.status))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Refresh restarts from the first page.
    override fun getRefreshKey(state: PagingState<Int, WhiteAddDeviceBean.BodyBean.ListBean>): Int? = null
}
