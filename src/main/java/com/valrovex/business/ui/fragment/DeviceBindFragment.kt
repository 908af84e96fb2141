/*
 * Shows whether the user has any bound device and sends taps either to device binding or to the
 * list of installed devices. When the view is created, it shows a loading dialog and watches two
 * sources: the fragment's own family-device request and the care objects cached in the activity's
 * shared model. Both sources save a "haveDevice" flag to MMKV and switch between the bound-device
 * card and the empty layout through changeHaveDeviceView. onResume redraws the view from that
 * saved flag, so it shows the last stored result until fresh data arrives.
 */
package com.valrovex.business.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.databinding.FragmentDeviceBindBinding
import com.valrovex.business.ui.activity.ChooseDeviceBindActivity
import com.valrovex.business.ui.activity.v2.ListOfInstalledDevicesActivity
import com.valrovex.business.viewmodel.DeviceViewModel
import com.valrovex.business.viewmodel.InstallMainViewModel
import com.tencent.mmkv.MMKV

class DeviceBindFragment : Fragment() {
    lateinit var binding: FragmentDeviceBindBinding

    /**
     * Shared with the host activity; this fragment reads the activity's cached care objects and
     * enables its next step.
     */
    val activityViewModel: InstallMainViewModel by activityViewModels()

    private val deviceViewModel: DeviceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDeviceBindBinding.inflate(inflater, container, false)

        // The observers below capture both flags, which live only for this view; whichever
        // observer runs second sees the other's result.
        var haveFamilyDevice = false
        var havaElderDevice = false
        activityViewModel.loadFamilyMessage().observe(viewLifecycleOwner){

        }
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        // The loading dialog is cancelled on every response, before the status is checked.
        deviceViewModel.loadFamilyDevice().observe(viewLifecycleOwner) {
            DialogLoadingUtils.cancel()
            // Status 402 sends the user to login, 200 is evaluated, and any other status shows the
            // response message.
            if (it?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (it?.status == NetWorkConfig.CODE_200) {
                // A null body changes nothing. A toilet entry counts only if it has a non-blank
                // deviceId, so a body whose only list is toilets with blank ids leaves
                // haveFamilyDevice false.
                it?.body?.let { body ->

                    // Any device list or terminal present counts as a bound family device
                    if (!(body.alarmButtonList.isNullOrEmpty()
                                && body.beaconList.isNullOrEmpty()
                                && body.humitureSensorList.isNullOrEmpty()
                                && body.gasDetectorList.isNullOrEmpty()
                                && body.smogDetectorList.isNullOrEmpty()
                                && body.terminal == null
                                && (body.toiletList?.mapNotNull { it.deviceId }
                            ?.filter { it.isNotBlank() }
                            .isNullOrEmpty())
                                && body.gateMagnetList.isNullOrEmpty())
                    ) haveFamilyDevice = true

                    // The elder flag counts here if the cache observer has already set it; a
                    // later cache result updates the view itself.
                    val haveDevice = havaElderDevice || haveFamilyDevice
                    MMKV.defaultMMKV().putBoolean("haveDevice", haveDevice)
                    changeHaveDeviceView(haveDevice)
                }
            } else {
                ToastUtil.shortShow(it?.msg)
            }
        }

        // Marks an elder device when any care object has at least one of eight device fields set;
        // care objects with none of them are skipped.
        activityViewModel.cacheBeanTotal.observe(viewLifecycleOwner){
            if (!it?.careObjectList.isNullOrEmpty()) {
                for (childBean in it?.careObjectList!!) {
                    if (childBean.band == null && childBean.positioner == null && childBean.sphygmomanometer == null && childBean.receiveAlarmDevice == null
                        && childBean.bloodGlucoseMeter == null && childBean.bracelet == null && childBean.mattress == null&& childBean.crutch == null
                    ) continue
                    havaElderDevice = true
                }
                // Only a positive result is written, so a cache with no elder devices leaves the
                // stored flag and the view as the family check set them.
                if (havaElderDevice) {
                    MMKV.defaultMMKV().putBoolean("haveDevice", true)
                    changeHaveDeviceView(true)
                }
            }
        }

        binding.llAddDevice.clickWithTrigger {
            ChooseDeviceBindActivity.startActivity(requireContext())
        }

        // The empty layout opens the same chooser as the add-device row.
        binding.reEmptyLayout.clickWithTrigger {
            ChooseDeviceBindActivity.startActivity(requireContext())
        }

        binding.llHaveBedDevice.clickWithTrigger {
            ListOfInstalledDevicesActivity.actionStart(requireContext())
        }

        return binding.root
    }

    override fun onResume() {
        // Reads the stored flag, which is false if never written; onCreateView has already
        // inflated binding by this point.
        changeHaveDeviceView(MMKV.defaultMMKV().getBoolean("haveDevice", false))
        super.onResume()
    }

    private fun changeHaveDeviceView(haveDevice: Boolean) {
        // The next step is enabled on every call, whether or not a device was found.
        activityViewModel._nextIsAble.value = true
        if (haveDevice) {
            binding.cardDeviceHaveBind.visibility = View.VISIBLE
            binding.reEmptyLayout.visibility = View.GONE
        } else {
            binding.cardDeviceHaveBind.visibility = View.GONE
            binding.reEmptyLayout.visibility = View.VISIBLE
        }
    }
}
