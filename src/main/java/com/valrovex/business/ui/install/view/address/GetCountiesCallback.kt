/*
 * Shows the county level of a saved address in AddressSelector, in the same way the city level is
 * handled. Counties with status 3 are dropped. The saved county sets the county text and
 * countyIndex within the filtered list. Streets are cleared, and the county list and adapter are
 * installed. When a streetId is given and the saved county was not status 3, the ids are passed to
 * selector.getStreets; otherwise progress and visibility are settled here.
 */
package com.valrovex.business.ui.install.view.address

import android.text.TextUtils
import android.view.View
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.business.ui.install.view.address.bean.County
import com.valrovex.business.ui.install.view.address.utils.Lists
import com.orhanobut.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCountiesCallback(private val countyId: String?,
                          private val selector: AddressSelector,
                          private val streetId: String?,
                          private val proviceId: String?,
                          private val cityId: String?) : Callback<ResultBean<RegionBean>> {

    override fun onResponse(call: Call<ResultBean<RegionBean>>, response: Response<ResultBean<RegionBean>>) {
        // Becomes true only if the saved county comes back with status 3. That blocks the street
        // request.
        var status = false
        if (null != response.body()) {
            if ("200" == response.body()!!.status) {
                Logger.d("  ${response.body()!!.status}:${response.body()!!.msg}")

                val regionList = response.body()!!.body.regionList
                val tempCounties: MutableList<County> = ArrayList<County>()
                if (null != regionList) {
                    for (index in regionList.indices) {
                        val county = County(regionList!![index].regionId!!.toInt(), regionList!![index].regionName, regionList!![index].regionId)
                        if (countyId == regionList!![index].regionId) {
                            // 已选区县status为3时不回显，也不再加载下一级
                            if (regionList!![index].status == 3) {
                                status = true
                            } else {
                                selector.textViewCounty!!.text = regionList!![index].regionName
                                // Counts only counties already kept. For example, if the first of
                                // three regions is status 3 and the third matches, countyIndex is
                                // 1.
                                selector.countyIndex = tempCounties.size
                            }
                        }
                        if (regionList!![index].status != 3) {
                            tempCounties.add(county)
                        }
                    }
                }

                // Only the street level is reset here, because the city selection above stays
                // valid.
                selector.streets = null
                selector.streetAdapter!!.notifyDataSetChanged()
                selector.streetIndex = -1
                selector.counties = tempCounties
                selector.countyAdapter!!.notifyDataSetChanged()
                // An empty result leaves the list on its earlier adapter, with tabIndex unchanged.
                if (Lists.notEmpty(selector.counties)) {

                    selector.listView!!.adapter = selector.countyAdapter
                    selector.tabIndex = 2
                }
                selector.updateTabsVisibility()
                selector.updateIndicator()


                // The street level is requested only when a street was saved and the county is
                // still selectable.
                if (!TextUtils.isEmpty(streetId) && !status) {
                    selector.getStreets(proviceId, cityId, countyId, streetId)
                } else {
                    selector.updateProgressVisibility()
                    selector.regionTab!!.visibility = View.VISIBLE
                    selector.listView!!.visibility = View.VISIBLE
                }
            } else {
                // A failing status is logged and nothing on screen changes.
                Logger.d("  ${response.body()!!.status}:${response.body()!!.msg}")

            }
        } else {
            Logger.d("  response.body()为空")
        }
    }

    override fun onFailure(call: Call<ResultBean<RegionBean>>, t: Throwable) {
        Logger.d("  onFailure")
    }
}
