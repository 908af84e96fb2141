/*
 * Lets the user enter a region and a detailed address, writes both into changeBean on the
 * activity-scoped InstallMainViewModel, and sets its _nextIsAble flag. Two text watchers recompute
 * that flag whenever either field changes. Both fields must be non-blank and the detail must pass
 * isLegal. Tapping the region row opens a BottomDialog that is built once; if changeBean already
 * holds a pipe-separated regionId, the dialog is preset to those IDs, otherwise it loads
 * provinces. The dialog reports choices through onAddressSelected, which stores the description
 * and ID path and fills the region field, and this in turn fires the region watcher.
 */
package com.valrovex.business.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.FragmentDeviceAddressBinding
import com.valrovex.business.ui.install.view.address.AddressSelector
import com.valrovex.business.ui.install.view.address.BottomDialog
import com.valrovex.business.ui.install.view.address.OnAddressSelectedListener
import com.valrovex.business.ui.install.view.address.bean.City
import com.valrovex.business.ui.install.view.address.bean.County
import com.valrovex.business.ui.install.view.address.bean.Province
import com.valrovex.business.ui.install.view.address.bean.Street
import com.valrovex.business.viewmodel.InstallMainViewModel

class DeviceAddressFragment : Fragment(), OnAddressSelectedListener,AddressSelector.OnDialogCloseListener {

    /**
     * activityViewModels keeps this in the activity's store, so the host activity and its other
     * fragments see the same instance.
     */
    val activityViewModel: InstallMainViewModel by activityViewModels()
     lateinit var binding: FragmentDeviceAddressBinding

    /**
     * Stays null until the first tap on the region row, then the same instance is reused for every
     * later opening.
     */
    private var dialog: BottomDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=FragmentDeviceAddressBinding.inflate(inflater, container, false)
        binding.itemAddress.tvAddressDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The detail text is copied into changeBean even when isLegal later rejects it.
                activityViewModel.changeBean?.orgAddress = s.toString()
                // Next is enabled only when neither field is blank and the detail passes isLegal.
                // Because && short-circuits, isLegal and its toast run only once both fields are
                // non-blank.
                activityViewModel._nextIsAble.value =
                    !(s.toString().isBlank() || binding.itemAddress.tvAddressSelect.text.toString()
                        .isBlank()) && isLegal(binding.itemAddress.tvAddressDetail.text.toString())
            }

        })




        binding.itemAddress.tvAddressSelect.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // This uses the same rule as the detail watcher and runs again when
                // onAddressSelected or the cacheBean observer sets the region text, but it writes
                // nothing to changeBean.
                activityViewModel._nextIsAble.value =
                    !(s.toString().isBlank() || binding.itemAddress.tvAddressDetail.text.toString()
                        .isBlank()) && isLegal(binding.itemAddress.tvAddressDetail.text.toString())
            }

        })

        binding.itemAddress.llAdderssSelect.clickWithTrigger {
            showBottomDialog()
        }


        // Each emission overwrites both fields. These setText calls fire the watchers, which copy
        // orgAddress into changeBean and recompute Next.
        activityViewModel?.cacheBean?.observe(viewLifecycleOwner, {
            binding.itemAddress.tvAddressSelect.setText(it?.regionDesc)
            binding.itemAddress.tvAddressDetail.setText(it?.orgAddress)
        })

        // The fields are filled only after the watchers are attached, so Next is evaluated at once
        // for an address that is already in changeBean.
        binding.itemAddress.tvAddressSelect.setText(activityViewModel.changeBean?.regionDesc)
        binding.itemAddress.tvAddressDetail.setText(activityViewModel.changeBean?.orgAddress)

        // This only hides the tips panel; the next isChange emission can show it again.
        binding.itemAddress.imageClose.clickWithTrigger {
            binding.itemAddress.fragmentTips.visibility=View.GONE
        }


        // The tips panel and the replace image follow isChange together: both are shown when it is
        // true and both are hidden when it is false.
        activityViewModel?.isChange?.observe(viewLifecycleOwner, {
            if (it) {
             binding.itemAddress.fragmentTips.visibility=View.VISIBLE
                binding.itemAddress.imageReplace.visibility=View.VISIBLE
            } else {
                binding.itemAddress.fragmentTips.visibility=View.GONE
                binding.itemAddress.imageReplace.visibility=View.GONE
            }
        })
        return binding.root
    }
 /**
  * Shows a toast for the first check that fails, emoji before length. Both watchers call it on
  * every change, so the toast can repeat while the user types.
  */
 fun isLegal(address:String):Boolean{
    if (Textlegitimate.containsEmoji(address)) {
        ToastUtil.shortShow(
            getString(
                R.string.can_not_contain_special, "地址"
            )
        )
        return false
    }
    // length counts UTF-16 units, so characters outside the basic plane use two each. Exactly 30
    // units is still accepted and 31 is rejected.
    if (address.length>30) {
        ToastUtil.shortShow(getString(R.string.max_address_length,30))
     return false
    }
    return true
    }
    /**
     * 显示地址的Dialog
     */
    private fun showBottomDialog() {
        if (dialog == null) {
            dialog = BottomDialog(requireContext())
            dialog!!.setTextSize(14f)
            dialog!!.setIndicatorBackgroundColor(R.color.bottomblue)
            dialog!!.setTextSelectedColor(R.color.black)
            dialog!!.setTextUnSelectedColor(R.color.bottomblue)
            dialog!!.setOnAddressSelectedListener(this)
            dialog!!.setDialogDismisListener(this)
        }
        dialog!!.show()
        // regionId is the pipe-joined path built by onAddressSelected. A null changeBean or null
        // regionId becomes empty and leads to a plain province request.
        val id: String = activityViewModel.changeBean?.regionId?:""
        if (!TextUtils.isEmpty(id)) {
            // dropLastWhile removes trailing empty pieces, so "11|" gives ["11"], while "||" gives
            // an empty array; the isEmpty check handles that case.
            val split = id.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.isEmpty()) {
                dialog!!.requestProvinces()
            } else {
                showSelectorArea(split)
            }
        } else {
            dialog!!.requestProvinces()
        }
    }

    /**
     * 显示原先的地址
     */
    private fun showSelectorArea(area: Array<String>) {
        // Maps the pieces onto levels by position: one to four pieces fill province through
        // street, and any unused level stays an empty string.
        val provinceId: String
        var cityId = ""
        var countyId = ""
        var streetId = ""
        when (area.size) {
            1 -> {
                provinceId = area[0]
            }
            2 -> {
                provinceId = area[0]
                cityId = area[1]
            }
            3 -> {
                provinceId = area[0]
                cityId = area[1]
                countyId = area[2]
            }
            4 -> {
                provinceId = area[0]
                cityId = area[1]
                countyId = area[2]
                streetId = area[3]
            }
            else -> {
                // With five or more pieces, such as "1|2|3|4|5", all four IDs are passed as empty
                // strings.
                provinceId = ""
            }
        }
        dialog!!.setDisplaySelectorArea(provinceId, cityId, countyId, streetId)
    }


    /**
     * 点击自定义地址框内部的内容时，获取地址数据信息的回调方法
     */
    override fun onAddressSelected(
        province: Province?,
        city: City?,
        county: County?,
        street: Street?
    ) {
        // Names are joined with no separator and null levels are skipped, so province "A" and city
        // "B" without county or street give "AB".
        val areaDe =
            (province?.name ?: "") + (city?.name ?: "") + (county?.name ?: "") + (street?.name ?: "")
        // Builds the path in the form that showSelectorArea splits: the province ID first, and
        // each lower level prefixed with "|", for example "11|1101|110101".
        val areaId = StringBuffer()
        if (province != null) {
            areaId.append(province.id)
        }
        if (city != null) {
            areaId.append("|" + city.id)
        }
        if (county != null) {
            areaId.append("|" + county.id)
        }
        if (street != null) {
            areaId.append("|" + street.id)
        }
        // These are written only when changeBean exists, but the field text is set regardless, so
        // the region watcher still recomputes Next.
        activityViewModel.changeBean?.regionDesc=areaDe
        activityViewModel.changeBean?.regionId=areaId.toString()
         binding.itemAddress.tvAddressSelect.setText(areaDe)
        dialog?.dismiss()

    }

    override fun dialogclose() {
        // Closing from inside the selector only dismisses the dialog; the instance is kept for the
        // next tap.
        dialog?.dismiss()
    }

}
