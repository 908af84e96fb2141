/*
 * Starts showing a saved address from the province list returned by the server. Provinces with
 * status 3 are dropped, and the saved province sets the province text and provinceIndex. Every
 * lower level (cities, counties, streets) is cleared and its index set to -1. The province adapter
 * is then installed. If a cityId is given and the saved province was not status 3, the four ids go
 * to selector.getCities; otherwise loading ends here with the progress and visibility updates.
 */
package com.valrovex.business.ui.install.view.address

import android.text.TextUtils
import android.view.View
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.business.ui.install.view.address.bean.Province
import com.orhanobut.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowSelectedDataCallback(private val proviceId: String?,
                          private val selector: AddressSelector,
                          private val cityId: String?,
                          private val countyId: String?,
                          private val streetId: String?) : Callback<ResultBean<RegionBean>> {


    override fun onResponse(call: Call<ResultBean<RegionBean>>, response: Response<ResultBean<RegionBean>>) {
        // True only when the saved province is status 3. It then stops the city request.
        var status = false
        if (null != response.body()) {
            if ("200" == response.body()!!.status) {
                Logger.d("  ${response.body()!!.status}:${response.body()!!.msg}")


                val regionList = response.body()!!.body.regionList


                val tempProvinces: MutableList<Province> = ArrayList<Province>()
                if (null != regionList) {
                    for (index in regionList.indices) {
                        val province = Province(regionList!![index].regionId!!.toInt(), regionList!![index].regionName, regionList!![index].regionId)
                        if (proviceId == regionList!![index].regionId) {
                            /*已选省份status为3时不回显，也不再加载下一级*/
                            if (regionList!![index].status == 3) {
                                status = true

                            } else {
                                selector.textViewProvince!!.text = regionList!![index].regionName
                                // The index is taken within the filtered list. For example, with
                                // provinces P (status 3), Q and R, and proviceId R, provinceIndex
                                // is 1.
                                selector.provinceIndex = tempProvinces.size
                            }
                        }
                        if (regionList!![index].status != 3) {
                            tempProvinces.add(province)
                        }
                    }
                }

                // All three lower levels are reset because a new province invalidates any city,
                // county or street shown before.
                selector.cities = null
                selector.counties = null
                selector.streets = null
                selector.cityAdapter!!.notifyDataSetChanged()
                selector.countyAdapter!!.notifyDataSetChanged()
                selector.streetAdapter!!.notifyDataSetChanged()
                selector.cityIndex = -1
                selector.countyIndex = -1
                selector.streetIndex = -1
                selector.provinces = tempProvinces.toList()
                selector.provinceAdapter!!.notifyDataSetChanged()
                // Unlike the lower levels, the province adapter is set even when the list is
                // empty, and tabIndex is not changed here.
                selector.listView!!.adapter = selector.provinceAdapter



                selector.updateTabsVisibility()
                selector.updateIndicator()


                // Without a saved cityId or with a status 3 province, the address shows only the
                // province level.
                if (!TextUtils.isEmpty(cityId) && !status) {

                    selector.getCities(proviceId, cityId, countyId, streetId)
                } else {
                    selector.updateProgressVisibility()
                    selector.regionTab!!.visibility = View.VISIBLE
                    selector.listView!!.visibility = View.VISIBLE
                }
            } else {
                // Only logged; the lower levels and their indices are left untouched when the
                // status is not 200.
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
