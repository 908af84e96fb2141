/*
 * Builds the fixed catalogue of device types offered for binding. The catalogue is split into
 * titled sections, and each section holds pairs of image resource and display name. The ViewModel
 * keeps no fields. getItemList constructs every DeviceBindItemBean and DeviceDetailBean from
 * scratch on each call, so each result is independent of earlier calls. The returned list keeps
 * the order in which sections and devices are added, and that order is the only ordering
 * information a consumer receives.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel

import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.business.R
import com.valrovex.business.base.bean.expand.DeviceBindItemBean

/**
 * Holds no state of its own, so there is nothing to release or reset when the ViewModel is
 * cleared.
 */
class ChooseDeviceViewModel : ViewModel() {

    /**
     * Each section is filled completely before it is appended, then the next section is started.
     * The list is newly allocated and mutable on every call, so a caller may sort, filter or edit
     * it without affecting later calls. Display names repeat both across and within sections, so a
     * name alone does not identify one entry; the image, the name and the position together do.
     */
    fun getItemList(): MutableList<DeviceBindItemBean> {
        val itemBeanList = mutableListOf<DeviceBindItemBean>()
        val deviceBindItemBean = DeviceBindItemBean()
        deviceBindItemBean.titleName = "长者穿戴设备"
        deviceBindItemBean.deviceList.apply {
            // DeviceDetailBean is created through the section instance, which Kotlin allows only
            // for inner classes. Each detail is therefore bound to the section object that owns
            // it. Creating it from another section's instance would attach it to the wrong outer
            // object.
            add(deviceBindItemBean.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_device_bind_watch
                deviceName = "监护手表"
            })
            add(deviceBindItemBean.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_no_screen_watch
                deviceName = "定位手环"
            })
            add(deviceBindItemBean.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_sos_help_device
                deviceName = "求救定位器"
            })
            // Has the same name as the previous entry but a different image, so within this
            // section only the image tells the two apart.
            add(deviceBindItemBean.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_position_card_take
                deviceName = "求救定位器"
            })
        }
        // The section joins the result only here, after its device list is complete.
        itemBeanList.add(deviceBindItemBean)
        val deviceBindItemBean1 = DeviceBindItemBean()
        deviceBindItemBean1.titleName = "长者智能拐杖"
        deviceBindItemBean1.deviceList.apply {
            add(deviceBindItemBean1.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_valrovex_crutches
                deviceName = "智能拐杖"
            })
        }
        itemBeanList.add(deviceBindItemBean1)
        val deviceBindItemBean2 = DeviceBindItemBean()
        deviceBindItemBean2.titleName = "血压血糖设备"
        deviceBindItemBean2.deviceList.apply {
            add(deviceBindItemBean2.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_valrovex_pressure_device
                // The name comes from DeviceNameConstant instead of a literal, so this label
                // follows whatever that property holds. toString() turns the value into the String
                // the field expects.
                deviceName = DeviceNameConstant.lbBloodPressName.toString()
            })
            add(deviceBindItemBean2.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_valrovex_pressure_device_second
                deviceName = DeviceNameConstant.lbBloodPressSecondName.toString()
            })
            add(deviceBindItemBean2.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_oml_pressure_device
                deviceName = "欧姆龙血压计"
            })
            add(deviceBindItemBean2.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_sugar_device
                deviceName = "血糖仪"
            })
        }
        itemBeanList.add(deviceBindItemBean2)
        val deviceBindItemBean3 = DeviceBindItemBean()
        deviceBindItemBean3.titleName = "长者卧室设备"
        deviceBindItemBean3.deviceList.apply {
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_life_probe_phone_device_t7
                deviceName = "活动探测对讲器"
            })
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_fall_sos
                deviceName = "无线对讲分机"
            })
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_life_probe_device
                deviceName = "活动探测求救器"
            })
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_sos_button_choose_bind
                deviceName = "求救按钮"
            })
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_bed_mattress_4g
                // The embedded \n splits the label onto two lines wherever it is shown as text.
                // Any code that compares names must include the \n as well.
                deviceName = "心率呼吸监护垫\n（4G版）"
            })
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_bed_mattress
                deviceName = "心率呼吸监护垫\n（WIFI版）"
            })
            add(deviceBindItemBean3.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_bed_tape
                deviceName = "心率呼吸监护带\n（WIFI版）"
            })
        }
        itemBeanList.add(deviceBindItemBean3)
        val deviceBindItemBean4 = DeviceBindItemBean()
        deviceBindItemBean4.titleName = "洗手间设备"
        deviceBindItemBean4.deviceList.apply {
            // This entry and the next share one name and differ only by image.
            add(deviceBindItemBean4.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_fall_sos_take
                deviceName = "跌倒报警器"
            })
            add(deviceBindItemBean4.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_fall_sos_roof_take
                deviceName = "跌倒报警器"
            })

            // The same image and name pair also appears in the bedroom section and the last
            // section, so one device type can be reached from several sections.
            add(deviceBindItemBean4.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_fall_sos
                deviceName = "无线对讲分机"
            })
            add(deviceBindItemBean4.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_sos_button_choose_bind
                deviceName = "求救按钮"
            })
        }
        itemBeanList.add(deviceBindItemBean4)

        // This is the sixth section. Its index in itemBeanList is the only record of where it sits
        // relative to the others.
        val deviceBindItemBean5 = DeviceBindItemBean()
        deviceBindItemBean5.titleName = "客厅设备"
        deviceBindItemBean5.deviceList.apply {
            add(deviceBindItemBean5.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_sos_button_choose_bind
                deviceName = "求救按钮"
            })
            add(deviceBindItemBean5.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_location_beacon
                deviceName = "定位信标"
            })
            add(deviceBindItemBean5.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_choose_bind_probe
                deviceName = "活动探测器"
            })
        }
        itemBeanList.add(deviceBindItemBean5)
        val deviceBindItemBean6 = DeviceBindItemBean()
        // This last section again repeats entries from earlier sections, such as the intercom
        // extension, the help button and the beacon.
        deviceBindItemBean6.titleName = "其他设备"
        deviceBindItemBean6.deviceList.apply {
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_fall_sos
                deviceName = "无线对讲分机"
            })
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_sos_button_choose_bind
                deviceName = "求救按钮"
            })
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_device_smoke
                deviceName = "烟雾探测器"
            })
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_device_gas
                deviceName = "燃气探测器"
            })
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_device_magnet
                deviceName = "智能门磁"
            })
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_device_flood
                deviceName = "水浸探测器"
            })
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_location_beacon
                deviceName = "定位信标"
            })
            // Shares its name with the earlier entry that uses img_device_flood; the two differ
            // only by image.
            add(deviceBindItemBean6.DeviceDetailBean().apply {
                deviceImageSource = R.mipmap.img_floof_detector
                deviceName = "水浸探测器"
            })
        }
        itemBeanList.add(deviceBindItemBean6)
        // The result has seven sections holding 4, 1, 4, 7, 4, 3 and 8 entries, 31 in total, each
        // one built anew for this call.
        return itemBeanList
    }
}
