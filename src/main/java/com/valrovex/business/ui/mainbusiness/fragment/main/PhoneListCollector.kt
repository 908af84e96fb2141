/*
 * Loads device-list responses into the fragment's phone and video lists, then refreshes both
 * adapters and the bottom divider. Status "200" replaces both lists from the body, "203" empties
 * them, "402" sends the user to login, and any other status shows the message as a toast. A null
 * emission is ignored. Because emit changes views and adapters, the flow has to be collected on
 * the main thread.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.view.View

import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice

import kotlinx.coroutines.flow.FlowCollector

class PhoneListCollector(private val fragment: CallPhoneFraSingle) :
    FlowCollector<CallFragmentDevice?> {
    override suspend fun emit(device: CallFragmentDevice?) {
        if (device != null) {
            with(fragment) {
                when (device.status) {
                    "200" -> {
                        phoneDeviceList.clear()
                        // A null body or a missing list leaves the phone list empty instead of
                        // failing.
                        phoneDeviceList.addAll(device.body?.whiteDeviceInfoList ?: emptyList())
                        binding.phoneDevice.adapter?.notifyDataSetChanged()
                        videoDeviceList.clear()
                        videoDeviceList.addAll(
                            device.body?.videoDeviceList?.filter { it.isAllow != 0 } ?: listOf())
                        binding.videoDevice.adapter?.notifyDataSetChanged()
                    }

                    "203" -> {
                        phoneDeviceList.clear()
                        binding.phoneDevice.adapter?.notifyDataSetChanged()
                        videoDeviceList.clear()
                        binding.videoDevice.adapter?.notifyDataSetChanged()
                    }

                    "402" -> ToLogin.toLogin()
                    else -> {
                        ToastUtil.shortShow(device.msg)
                    }
                }
                // This check runs after every non-null emission, including the login and error
                // branches, so lists left from an earlier emission still count. The divider is
                // hidden only when both lists are empty and the sipAccount argument is not
                // legitimate.
                if (videoDeviceList.isEmpty() && phoneDeviceList.isEmpty() && !Textlegitimate.isLegitimate(
                        requireArguments().getString(sipAccount)
                    )
                ) {
                    binding.phoneBottomLine.visibility = View.GONE
                } else {
                    binding.phoneBottomLine.visibility = View.VISIBLE
                }
                // This depends only on the sipAccount argument and not on the list contents.
                phoneDeviceAdapter.showEndBottom =
                    !Textlegitimate.isLegitimate(
                        requireArguments().getString(sipAccount)
                    )
            }
        }
    }
}
