package com.valrovex.business.ui.mainbusiness.fragment.main

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.ui.dialog.PhoneDeviceClickDialog

/**
 * Opens the video screen through ARouter, passing the device's HD and SD channels and the title.
 */
class VideoDeviceClick(
    private val videoDevice: CallFragmentDevice.BodyBean.VideoDeviceListBean,
    private val videoTitle: String
) : Function1<PhoneDeviceClickDialog, Unit> {
    override fun invoke(dialog: PhoneDeviceClickDialog) {
        // A null videoChannels sends null for both stream extras.
        ARouter.getInstance().build("/video/videoActivity")
            .withString(
                "videoHD",
                videoDevice.videoChannels?.hd
            )
            .withString(
                "videoSD",
                videoDevice.videoChannels?.sd
            )
            .withString(
                "videoTitle",
                videoTitle
            ).navigation()
    }

}
