/*
 * Shows the city level of a saved address in AddressSelector from a server region list. Each
 * region becomes a City, and regions with status 3 are left out of the list. A match on cityId
 * sets the city text and cityIndex. County and street data are then cleared and the new city list
 * is put in place. If a countyId is given and the saved city was not status 3, all four ids go to
 * selector.getCounties; otherwise the chain ends here and the progress, tab and list views are
 * updated.
 */
package com.valrovex.business.ui.install.view.address

import android.text.TextUtils
import android.view.View
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.business.ui.install.view.address.bean.City
import com.valrovex.business.ui.install.view.address.utils.Lists
import com.orhanobut.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCitiesCallback(private val cityId: String?,
                        private val selector: AddressSelector,
                        private val countyId: String?,
                        private val proviceId: String?,
                        private val streetId: String?) : Callback<ResultBean<RegionBean>> {


    override fun onResponse(call: Call<ResultBean<RegionBean>>, response: Response<ResultBean<RegionBean>>) {
        // Set only when the saved city is found with status 3. It stops the county lookup below.
        var status = false
        if (null != response.body()) {
            if ("200" == response.body()!!.status) {
                Logger.d("  ${response.body()!!.status}:${response.body()!!.msg}")


                val regionList = response.body()!!.body.regionList


                val tempCities: MutableList<City> = ArrayList<City>()
                if (null != regionList) {
                    for (index in regionList.indices) {
                        val city = City(regionList!![index].regionId!!.toInt(), regionList!![index].regionName, regionList!![index].regionId)
                        if (cityId == regionList!![index].regionId) {
                            // 已选城市status为3时不回显，也不再加载下一级
                            if (regionList!![index].status == 3) {
                                status = true
                            } else {
                                selector.textViewCity!!.text = regionList!![index].regionName
                                // The index is the size of the filtered list so far, so it counts
                                // only kept cities. For example, with regions A, B (status 3) and
                                // C, and cityId C, cityIndex becomes 1, not 2.
                                selector.cityIndex = tempCities.size
                            }
                        }
                        if (regionList!![index].status != 3) {
                            tempCities.add(city)
                        }
                    }
                }

                // Counties and streets are emptied and their indices set to -1 before the cities
                // are shown. This keeps an earlier county or street from staying selected under
                // the new city.
                selector.counties = null
                selector.streets = null
                selector.countyAdapter!!.notifyDataSetChanged()
                selector.streetAdapter!!.notifyDataSetChanged()
                selector.countyIndex = -1
                selector.streetIndex = -1
                selector.cities = tempCities
                selector.cityAdapter!!.notifyDataSetChanged()
                // With no kept cities, the list keeps its previous adapter and tabIndex.
                if (Lists.notEmpty(selector.cities)) {
                    selector.listView!!.adapter = selector.cityAdapter
                    selector.tabIndex = 1
                }
                selector.updateTabsVisibility()
                selector.updateIndicator()


                // An empty countyId means the saved address stops at the city, so loading finishes
                // here.
                if (!TextUtils.isEmpty(countyId) && !status) {

                    selector.getCounties(proviceId, cityId, countyId, streetId)
                } else {
                    selector.updateProgressVisibility()
                    selector.regionTab!!.visibility = View.VISIBLE
                    selector.listView!!.visibility = View.VISIBLE
                }
            } else {
                // A non-200 status is only logged, and the selector is left as it was.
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
