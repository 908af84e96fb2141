/*
 * Binds the device-upgrade screen. It takes the views of the layout from a 29-slot array into the
 * typed superclass fields, then fills 20 upgrade panels with fixed instruction texts. The
 * constructor maps the views, clears their binding tags and calls invalidateAll, which sets dirty
 * bit 0x2 and requests a rebind. executeBindings then takes and clears the flags under the object
 * lock and sets up the panels only when that bit is set. The deviceBean variable is stored but not
 * read here, and no observable fields are watched, so the panels are set up only on full
 * invalidation.
 */
package com.valrovex.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovex.business.BR;
import com.valrovex.business.R;
import com.valrovex.business.ui.databinding.BindingShow;

public class ActivityDeviceUpdateBindingImpl extends ActivityDeviceUpdateBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id go into slots 21 to 28, after the tagged views in slots 0 to 20,
        // so together they fill the 29-slot array that mapBindings builds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_titleBar, 21);
        sViewsWithIds.put(R.id.device_scroll_view, 22);
        sViewsWithIds.put(R.id.ll_card_parent, 23);
        sViewsWithIds.put(R.id.tvTipsOne, 24);
        sViewsWithIds.put(R.id.tvTipsTwo, 25);
        sViewsWithIds.put(R.id.tvTipsThree, 26);
        sViewsWithIds.put(R.id.tvTipsFour, 27);
        sViewsWithIds.put(R.id.tvTipsFive, 28);
    }

    public ActivityDeviceUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // casts into typed fields. A view whose class differs from its cast would throw
        // ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // handling one. The casts follow the superclass constructor's parameter order, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[1]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[15]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[13]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[14]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[9]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[8]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[6]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[11]
            , (android.widget.ScrollView) bindings[22]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[3]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[5]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[19]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[17]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[18]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[20]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (com.valrovex.appbase.tools.widget.TitleBar) bindings[21]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[12]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[16]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[10]
            , (com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView) bindings[2]
            );
        // Clearing the tags of the 21 tagged views in slots 0 to 20 removes the layout markers
        // that mapBindings used to find them.
        this.activityDeviceUpdate.setTag(null);
        this.bandWatch.setTag(null);
        this.bedButtonSos.setTag(null);
        this.btnBedPhoneSos.setTag(null);
        this.btnBedSos.setTag(null);
        this.btnFallRoofToiletSos.setTag(null);
        this.btnFallToiletSos.setTag(null);
        this.btnSos.setTag(null);
        this.btnToiletSos.setTag(null);
        this.helplocation.setTag(null);
        this.infraredProbe.setTag(null);
        this.locationIbeacon.setTag(null);
        this.locationflood.setTag(null);
        this.otherBeacon.setTag(null);
        this.otherBut.setTag(null);
        this.othersTem.setTag(null);
        this.positionCard.setTag(null);
        this.wirelessIntercomBed.setTag(null);
        this.wirelessIntercomOther.setTag(null);
        this.wirelessIntercomToilet.setTag(null);
        this.wristBand.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so the panel texts get filled
        // without any call from outside.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests, so assigning the field outright
                // loses no other pending bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // deviceBean is the only variable this binding accepts, and any other id returns false to
        // show it was ignored. A value that is not a DeviceNameConstant throws ClassCastException
        // in the cast.
        if (BR.deviceBean == variableId) {
            setDeviceBean((com.valrovex.appbase.bean.config.DeviceNameConstant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceBean(@Nullable com.valrovex.appbase.bean.config.DeviceNameConstant DeviceBean) {
        // Only stores the reference. No dirty bit is set, no rebind is requested and
        // executeBindings never reads mDeviceBean, so setting it changes nothing on screen.
        this.mDeviceBean = DeviceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock that invalidateAll uses, so an
        // invalidation that arrives during the work below stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With the all-ones start value, -1 & 0x2 is 2, so the first pass runs, and after
        // invalidateAll the value is exactly 0x2, so it runs again. The root activityDeviceUpdate
        // gets no setup.
        if ((dirtyFlags & 0x2L) != 0) {
                // Each call passes a panel a numbered title as the last argument and the steps,
                // with the device name put in by %s, as the third. The titles run 1 to 20 across
                // the calls, though not in call order. The second argument is null except for
                // bandWatch and positionCard, which get a line naming two device variants.
                BindingShow.init(this.bandWatch, java.lang.String.format("升级设备含：%s、%s", "监护手表", "监护手表(通话版)"), java.lang.String.format("① 点按%sSOS按键至二维码界面；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级。", "监护手表", "监护手表"), java.lang.String.format("1、%s升级步骤", "监护手表"));
                BindingShow.init(this.bedButtonSos, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "求救按钮"), java.lang.String.format("15、床头 %s升级步骤", "求救按钮"));
                BindingShow.init(this.btnBedPhoneSos, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近床头 %s，点击检测按钮；\n③ 按提示步骤升级。", "活动探测对讲器"), java.lang.String.format("13、床头 %s升级步骤", "活动探测对讲器"));
                BindingShow.init(this.btnBedSos, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级。", "活动探测求救器"), java.lang.String.format("14、床头 %s升级步骤", "活动探测求救器"));
                BindingShow.init(this.btnFallRoofToiletSos, null, java.lang.String.format("① 将手机靠近洗手间 %s，点击检测按钮；\n② 按提示步骤升级。", "跌倒报警器"), java.lang.String.format("9、洗手间 %s升级步骤", "跌倒报警器"));
                BindingShow.init(this.btnFallToiletSos, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近洗手间 %s，点击检测按钮；\n③ 按提示步骤升级。", "跌倒报警器"), java.lang.String.format("8、洗手间 %s升级步骤", "跌倒报警器"));
                BindingShow.init(this.btnSos, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "求救按钮"), java.lang.String.format("6、客厅 %s升级步骤", "求救按钮"));
                BindingShow.init(this.btnToiletSos, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "求救按钮"), java.lang.String.format("11、洗手间 %s升级步骤", "求救按钮"));
                BindingShow.init(this.helplocation, null, java.lang.String.format("① 将手机靠近%s，点击检测按钮；\n② 按提示步骤升级。", "求救定位器"), java.lang.String.format("3、%s升级步骤", "求救定位器"));
                // In this template the device name fills two %s slots, so the same name is passed
                // twice and appears twice in the steps.
                BindingShow.init(this.infraredProbe, null, java.lang.String.format("① 取下%s；\n② 10秒后再吸附到安装底座上；\n③ 将手机靠近%s，点击检测按钮；\n④ 按提示步骤升级。", "活动探测器", "活动探测器"), java.lang.String.format("7、主通道 %s升级步骤", "活动探测器"));
                BindingShow.init(this.locationIbeacon, null, java.lang.String.format("① 取下%s；\n② 10秒后再吸附到安装底座上；\n③ 将手机靠近%s，点击检测按钮；\n④ 按提示步骤升级。", "定位信标", "定位信标"), java.lang.String.format("5、客厅 %s升级步骤", "定位信标"));
                BindingShow.init(this.locationflood, null, java.lang.String.format("① 取下%s；\n② 10秒后再吸附到安装底座上；\n③ 将手机靠近%s，点击检测按钮；\n④ 按提示步骤升级。", "水浸探测器", "水浸探测器"), java.lang.String.format("19、%s升级步骤", "水浸探测器"));
                BindingShow.init(this.otherBeacon, null, java.lang.String.format("① 取下%s；\n② 10秒后再吸附到安装底座上；\n③ 将手机靠近%s，点击检测按钮；\n④ 按提示步骤升级。", "定位信标", "定位信标"), java.lang.String.format("17、其他 %s升级步骤", "定位信标"));
                BindingShow.init(this.otherBut, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "求救按钮"), java.lang.String.format("18、其他 %s升级步骤", "求救按钮"));
                BindingShow.init(this.othersTem, null, java.lang.String.format("① 取下%s；\n② 10秒后再吸附到安装底座上；\n③ 将手机靠近%s，点击检测按钮；\n④ 按提示步骤升级。", "温湿度显示器", "温湿度显示器"), java.lang.String.format("20、%s升级步骤", "温湿度显示器"));
                BindingShow.init(this.positionCard, java.lang.String.format("升级设备含：%s、%s", "求救定位器", "求救定位器（通话版）"), java.lang.String.format("① 将手机靠近%s，点击检测按钮；\n② 按提示步骤升级。", "求救定位器"), java.lang.String.format("4、%s升级步骤", "求救定位器"));
                BindingShow.init(this.wirelessIntercomBed, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "无线对讲分机"), java.lang.String.format("12、床头 %s升级步骤", "无线对讲分机"));
                BindingShow.init(this.wirelessIntercomOther, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "无线对讲分机"), java.lang.String.format("16、其他 %s升级步骤", "无线对讲分机"));
                BindingShow.init(this.wirelessIntercomToilet, null, java.lang.String.format("① 按住SOS键3秒，听到长滴声后松手；\n② 将手机靠近%s，点击检测按钮；\n③ 按提示步骤升级", "无线对讲分机"), java.lang.String.format("10、洗手间 %s升级步骤", "无线对讲分机"));
                BindingShow.init(this.wristBand, null, java.lang.String.format("① 将手机靠近%s，点击检测按钮；\n② 按提示步骤升级。", "定位手环"), java.lang.String.format("2、%s升级步骤", "定位手环"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
