/*
 * Shows the street level, the last level of a saved address, in AddressSelector. Streets with
 * status 3 are dropped from the list. The saved street's name is always written to the street
 * text, and it gets an index only when it is kept. Because there is no lower level to load, a 200
 * response always ends by updating progress, the tab and the list views.
 */
package com.valrovex.business.ui.install.view.address

import android.view.View
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.business.ui.install.view.address.bean.Street
import com.valrovex.business.ui.install.view.address.utils.Lists
import com.orhanobut.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetStreetsCallback(private val streetId: String?,
                         private val selector: AddressSelector) : Callback<ResultBean<RegionBean>> {
    override fun onResponse(call: Call<ResultBean<RegionBean>>, response: Response<ResultBean<RegionBean>>) {
        if (null != response.body()) {
            if ("200" == response.body()!!.status) {
                Logger.d("  ${response.body()!!.status}:${response.body()!!.msg}")

                val regionList = response.body()!!.body.regionList
                val tempStreets: MutableList<Street> = ArrayList<Street>()
                if (null != regionList) {
                    for (index in regionList.indices) {
                        val street = Street(regionList!![index].regionId!!.toInt(), regionList!![index].regionName, regionList!![index].regionId)
                        // Unlike the upper levels, a matching street has its name set even when its
                        // status is 3, but it is left out of the list and gets no index, so the tab
                        // asks for a street again.
                        if (streetId == regionList!![index].regionId) {
                            selector.textViewStreet!!.text = regionList!![index].regionName
                            if (regionList!![index].status != 3) {
                                // The position counts kept streets only. For example, streets X
                                // (status 3) and Y, with streetId Y, give streetIndex 0.
                                selector.streetIndex = tempStreets.size
                            }
                        }
                        if (regionList!![index].status != 3) {
                            tempStreets.add(street)
                        }
                    }
                }
                // Nothing below streets needs clearing, so the list is simply replaced.
                selector.streets = tempStreets
                selector.streetAdapter!!.notifyDataSetChanged()
                if (Lists.notEmpty(selector.streets)) {

                    selector.listView!!.adapter = selector.streetAdapter
                    selector.tabIndex = 3
                }
                selector.updateTabsVisibility()
                selector.updateIndicator()
                // Runs for every successful response, even when the street list is empty.
                selector.updateProgressVisibility()
                selector.regionTab!!.visibility = View.VISIBLE
                selector.listView!!.visibility = View.VISIBLE
            } else {
                // A non-200 status is only logged, so progress and views keep their earlier state.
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
