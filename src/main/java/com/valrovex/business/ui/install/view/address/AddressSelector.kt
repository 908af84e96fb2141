/*
 * Keeps four region lists, their chosen indices and the current tab. Each LevelAdapter reads its
 * list and index through a lambda, so changing these fields and calling notifyDataSetChanged is
 * enough to redraw. Tapping a tab swaps the ListView's adapter. Tapping a row goes to select,
 * which clears every lower level and requests the next one. Callers start with getProvinces or
 * showSelectedData.
 */
package com.valrovex.business.ui.install.view.address

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valrovex.business.databinding.AddressSelectorBinding
import com.valrovex.business.ui.install.view.address.bean.City
import com.valrovex.business.ui.install.view.address.bean.County
import com.valrovex.business.ui.install.view.address.bean.Province
import com.valrovex.business.ui.install.view.address.bean.Street

/**
 * 省、市、县/区、街道四级地址选择器。每级的数据由 NetRequest 按上一级的 id 取得（省份取 "0" 之下），
 * 回调（Get*Callback）填好列表后刷新标签、指示条和进度。选完街道后把四级一起交给 OnAddressSelectedListener。
 */
class AddressSelector(private val context: Context) {

    interface OnDialogCloseListener {
        fun dialogclose()
    }

    private val binding = AddressSelectorBinding.inflate(LayoutInflater.from(context))

    /**
     * These views are used with !!, so they must not be set to null.
     */
    var textViewProvince: TextView? = binding.textViewProvince
    var textViewCity: TextView? = binding.textViewCity
    var textViewCounty: TextView? = binding.textViewCounty
    var textViewStreet: TextView? = binding.textViewStreet
    var listView: ListView? = binding.listView
    var regionTab: View? = binding.regionTab

    var provinces: List<Province>? = null
    var cities: List<City>? = null
    var counties: List<County>? = null
    var streets: List<Street>? = null

    /**
     * -1 means nothing is chosen at that level; its tab then shows the placeholder text.
     */
    var provinceIndex = -1
    var cityIndex = -1
    var countyIndex = -1
    var streetIndex = -1

    /** 当前显示的级别：0 省，1 市，2 县/区，3 街道 */
    var tabIndex = 0

    /**
     * Each adapter re-reads its list and chosen index on every call instead of copying them.
     */
    var provinceAdapter: LevelAdapter? = LevelAdapter { provinces?.map { it.name } to provinceIndex }
    var cityAdapter: LevelAdapter? = LevelAdapter { cities?.map { it.name } to cityIndex }
    var countyAdapter: LevelAdapter? = LevelAdapter { counties?.map { it.name } to countyIndex }
    var streetAdapter: LevelAdapter? = LevelAdapter { streets?.map { it.name } to streetIndex }

    private var listener: OnAddressSelectedListener? = null
    private var dialogCloseListener: OnDialogCloseListener? = null
    private var textSize = 14f
    private var selectedColor = Color.BLACK
    private var unSelectedColor = Color.GRAY

    init {
        binding.ivColse.setOnClickListener { dialogCloseListener?.dialogclose() }
        binding.textViewProvince.setOnClickListener { showTab(0, provinceAdapter) }
        binding.textViewCity.setOnClickListener { showTab(1, cityAdapter) }
        binding.textViewCounty.setOnClickListener { showTab(2, countyAdapter) }
        binding.textViewStreet.setOnClickListener { showTab(3, streetAdapter) }
        // The province list is shown first, matching tabIndex 0.
        binding.listView.adapter = provinceAdapter
        binding.listView.setOnItemClickListener { _, _, position, _ -> select(position) }
    }

    fun getView(): View = binding.root

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener?) {
        this.listener = listener
    }

    fun setOnDialogCloseListener(listener: OnDialogCloseListener?) {
        dialogCloseListener = listener
    }

    fun setTextSize(size: Float) {
        textSize = size
        listOf(binding.textViewProvince, binding.textViewCity, binding.textViewCounty, binding.textViewStreet).forEach { it.textSize = size }
    }

    fun setIndicatorBackgroundColor(colorRes: Int) {
        binding.indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun setTextSelectedColor(colorRes: Int) {
        selectedColor = ContextCompat.getColor(context, colorRes)
    }

    fun setTextUnSelectedColor(colorRes: Int) {
        unSelectedColor = ContextCompat.getColor(context, colorRes)
    }

    /** 从省份开始重新选择 */
    fun getProvinces() {
        // Forgets the province choice; the progress bar shows while the province list is still
        // empty.
        provinceIndex = -1
        textViewProvince!!.text = "请选择"
        tabIndex = 0
        updateProgressVisibility()
        // Uses the same callback as showSelectedData, with no ids to pre-select.
        NetRequest.getRegion(ShowSelectedDataCallback(null, this, null, null, null), "0", "1")
    }

    /** 回显已保存的地址：从省份起逐级取数据并选中已保存的各级 */
    fun showSelectedData(provinceId: String?, cityId: String?, countyId: String?, streetId: String?) {
        NetRequest.getRegion(ShowSelectedDataCallback(provinceId, this, cityId, countyId, streetId), "0", "1")
    }

    fun getCities(provinceId: String?, cityId: String?, countyId: String?, streetId: String?) {
        // Each level is requested under its parent's id, with the third argument going from "1"
        // for provinces to "4" for streets. All known ids are handed to the callback.
        NetRequest.getRegion(GetCitiesCallback(cityId, this, countyId, provinceId, streetId), provinceId, "2")
    }

    fun getCounties(provinceId: String?, cityId: String?, countyId: String?, streetId: String?) {
        NetRequest.getRegion(GetCountiesCallback(countyId, this, streetId, provinceId, cityId), cityId, "3")
    }

    fun getStreets(provinceId: String?, cityId: String?, countyId: String?, streetId: String?) {
        NetRequest.getRegion(GetStreetsCallback(streetId, this), countyId, "4")
    }

    /** 点击当前级别的一项：记下它，清掉更低的级别，再取下一级；街道选完即回调 */
    private fun select(position: Int) {
        // Example: choosing a different province clears cities, counties and streets, so their
        // tabs disappear until getCities fills cities again.
        when (tabIndex) {
            0 -> {
                val province = provinces?.getOrNull(position) ?: return
                provinceIndex = position
                textViewProvince!!.text = province.name
                cityIndex = -1; countyIndex = -1; streetIndex = -1
                cities = null; counties = null; streets = null
                getCities(province.regionId, null, null, null)
            }
            1 -> {
                val city = cities?.getOrNull(position) ?: return
                cityIndex = position
                textViewCity!!.text = city.name
                countyIndex = -1; streetIndex = -1
                counties = null; streets = null
                // Precondition: a province is already chosen, so provinces and provinceIndex are
                // valid here.
                getCounties(provinces!![provinceIndex].regionId, city.regionId, null, null)
            }
            2 -> {
                val county = counties?.getOrNull(position) ?: return
                countyIndex = position
                textViewCounty!!.text = county.name
                streetIndex = -1
                streets = null
                getStreets(provinces!![provinceIndex].regionId, cities!![cityIndex].regionId, county.regionId, null)
            }
            3 -> {
                val street = streets?.getOrNull(position) ?: return
                streetIndex = position
                textViewStreet!!.text = street.name
                // The last level hands all four chosen beans to the listener, and no further
                // request is made.
                listener?.onAddressSelected(provinces!![provinceIndex], cities!![cityIndex], counties!![countyIndex], street)
            }
        }
        // Redraws the current list so the tapped row takes the selected color.
        listView!!.adapter?.let { (it as BaseAdapter).notifyDataSetChanged() }
        updateTabsVisibility()
    }

    /**
     * Switching tabs only swaps the adapter; the data already loaded for that level is kept.
     */
    private fun showTab(index: Int, adapter: LevelAdapter?) {
        tabIndex = index
        listView!!.adapter = adapter
        updateTabsVisibility()
        updateIndicator()
    }

    /** 有数据的级别才显示标签，未选的级别显示“请选择”，当前级别用选中色 */
    fun updateTabsVisibility() {
        // Example: with provinces, cities and counties filled and streets null, the first three
        // tabs show and the street tab is hidden. An unchosen county tab shows the placeholder.
        val tabs = listOf(textViewProvince!!, textViewCity!!, textViewCounty!!, textViewStreet!!)
        val shown = listOf(provinces.isNullOrEmpty().not(), cities.isNullOrEmpty().not(), counties.isNullOrEmpty().not(), streets.isNullOrEmpty().not())
        val chosen = listOf(provinceIndex, cityIndex, countyIndex, streetIndex)
        tabs.forEachIndexed { i, tab ->
            tab.visibility = if (shown[i]) View.VISIBLE else View.GONE
            if (chosen[i] < 0) tab.text = "请选择"
            tab.setTextColor(if (i == tabIndex) selectedColor else unSelectedColor)
        }
    }

    /** 指示条移到当前级别的标签下 */
    fun updateIndicator() {
        val tab = listOf(textViewProvince!!, textViewCity!!, textViewCounty!!, textViewStreet!!)[tabIndex]
        // Follows the tab's left edge. The width is at least 1, since a tab that has not been laid
        // out has width 0.
        binding.indicator.translationX = tab.left.toFloat()
        binding.indicator.layoutParams = binding.indicator.layoutParams?.apply { width = tab.width.coerceAtLeast(1) }
    }

    /** 当前级别还没有数据时显示进度 */
    fun updateProgressVisibility() {
        // Judged by the adapter now in the list, so it reflects whichever level is showing.
        val empty = (listView!!.adapter?.count ?: 0) == 0
        binding.progressBar.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** 一级地址的列表：名字和已选的位置由 [rows] 给出 */
    inner class LevelAdapter(private val rows: () -> Pair<List<String?>?, Int>) : BaseAdapter() {
        /**
         * A null list counts as no rows.
         */
        override fun getCount() = rows().first?.size ?: 0
        override fun getItem(position: Int) = rows().first?.get(position)
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses the recycled TextView when there is one; new ones get fixed padding in
            // pixels.
            val view = convertView as TextView? ?: TextView(context).apply { setPadding(40, 24, 40, 24) }
            val (names, chosen) = rows()
            view.text = names?.get(position)
            view.textSize = textSize
            // Only the chosen row uses selectedColor; unSelectedColor is used for tabs, not rows.
            view.setTextColor(if (position == chosen) selectedColor else Color.parseColor("#333333"))
            return view
        }
    }
}
