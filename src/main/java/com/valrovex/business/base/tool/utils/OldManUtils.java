/*
 * Answers per-device questions about the cared-for people saved through
 * SputilForNyrc.getOldManMessage(), with one lookup per call and no state kept between calls.
 * Every lookup reloads that list and walks it in order. It uses the first entry whose
 * getCareObjectId() equals the given id, so entries with duplicate ids resolve to the earliest
 * one. When the list is null or no entry matches, the lookups return a fixed default (false, 0,
 * null, an empty string or "2"), and the position lookup posts nothing.
 */
package com.valrovex.business.base.tool.utils;

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData;
import com.valrovex.appbase.tools.util.NameUtil;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.business.base.bean.eventbusbean.EventBusSelectChanged;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OldManUtils {

    /**
     * 根据编号判断此设备是否是本人
     */
    public static boolean isSelf(String deviceId) {
        // The list is read fresh on every call, so data saved elsewhere is seen at once. The given
        // id is compared exactly as passed.
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(deviceId)) {
                    // Returns the flag of the first match; later entries with the same id are
                    // never examined.
                    return oldermanList.get(i).getLocalIsSelf();
                }
            }
        }
        return false;
    }

    /**
     * A null list counts as 0, the same as an empty one.
     */
    public static int getOldManSize() {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            return oldermanList.size();
        }
        return 0;
    }

    /**
     * 判断是否是机构老人
     */
    public static boolean isMechanismOlder(String careObjectId) {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(careObjectId)) {
                    // orgType is turned into text before comparing, so whatever type getOrgType
                    // returns, only a value whose text is "2" gives true.
                    return String.valueOf(oldermanList.get(i).getOrgType()).equals("2");
                }
            }
        }
        return false;
    }

    /**
     * 获取监护中心到期时间
     */
    public static long getGuardianCenterRecoverTime(String careObjectId){
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(careObjectId)) {
                    // A missing list or unmatched id yields 0, the same value a stored expire time
                    // of 0 would give.
                    return oldermanList.get(i).getCenterExpireTime();
                }
            }
        }
        return 0;
    }


    /**
     * 根据编号获取老人实体
     */
    public static OldManMessageReqData.BodyBean.DataBean getOldManMessageBean(String deviceId) {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(deviceId)) {
                    // Callers must handle null, which comes back both when the list is missing and
                    // when no entry matches.
                    return oldermanList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 根据编号判断是否是创建者
     *
     * @param deviceId 设备编号
     */
    public static boolean getIsAdmin(String deviceId) {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(deviceId)) {
                    return oldermanList.get(i).getAdmin();
                }
            }
        }
        return false;
    }

    /**
     * 根据设备编号获取老人名字
     */
    public static String getOldManName(String deviceId) {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(deviceId)) {
                    // The stored name passes through NameUtil.showAbbreviationsName, so callers
                    // get the display form rather than the raw name. No match gives an empty
                    // string rather than null.
                    return NameUtil.INSTANCE.showAbbreviationsName(oldermanList.get(i).getName());
                }
            }
        }
        return "";
    }

    /**
     * 根据编号获取手表的电量模式，找不到时返回"2"
     *
     * @param deviceId 编号
     */
    public static String getWatchElectricityMode(String deviceId) {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(deviceId)) {
                    return oldermanList.get(i).getElectricityMode();
                }
            }
        }
        // The "2" fallback also covers a null list, not only an unmatched id.
        return "2";

    }


    /**
     * 根据设备CareObjectId计算这个设备在list集合里面的位置
     * 计算现在设备身份的集合位置
     */
    public static void caculatePositionByCareObjectId(String careObjectId) {
        // The index is the entry's position in the list as loaded now.
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(careObjectId)) {
                    Logger.d("收到报警了发送跳转信息");
                    // For example, a match at the third entry posts position 2. Because the event
                    // is sticky, subscribers that register later still receive it. With no match
                    // nothing is posted, so an earlier sticky event stays current.
                    EventBus.getDefault().postSticky(new EventBusSelectChanged(i, careObjectId));
                    return;
                }
            }
        }
    }

    /**
     * 根据设备CareObjectId获取这个设备在device类型
     */
    public static int getDeviceTypeByCareobjectId(String careObjectId) {
        List<OldManMessageReqData.BodyBean.DataBean> oldermanList = SputilForNyrc.getOldManMessage();
        if (oldermanList != null) {
            for (int i = 0; i < oldermanList.size(); i++) {
                if (oldermanList.get(i).getCareObjectId().equals(careObjectId)) {
                    // 0 comes back both for a null list and for no match.
                    return oldermanList.get(i).getDeviceType();

                }
            }
        }
        return 0;
    }


}
