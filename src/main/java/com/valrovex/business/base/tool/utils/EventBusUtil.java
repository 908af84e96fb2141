/*
 * Posts app events on the default EventBus. The elder-data change marker is sticky, so subscribers
 * that register later still receive the latest one. The find-device event carrying a pushed bean
 * is posted normally and reaches only current subscribers.
 */
package com.valrovex.business.base.tool.utils;

import com.valrovex.business.base.bean.eventbusbean.EventBusFindDevice;
import com.valrovex.business.base.bean.eventbusbean.EventBusOldManChanged;
import com.valrovex.business.module.jpush.jpushbean.JpushFindDeviceBean;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil
{
    /**
     * 有老人相关数据发生改变
     */
    public static void elderMessageMaybeChanged()
    {
        EventBus.getDefault().postSticky( new EventBusOldManChanged( 0 ) );
    }

    /**
     * 收到极光推送过来的查找设备命令
     *
     * @param bean 查找设备数据
     */
    public static void findDeviceDataChanged( JpushFindDeviceBean bean )
    {
        EventBus.getDefault().post( new EventBusFindDevice( bean ) );
    }
}
