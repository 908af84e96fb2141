/*
 * Concrete binding for item_lifestatistics. It maps the inflated view tree into a 40-slot array,
 * hands the slots to the parent constructor in its parameter order, and tracks pending work with
 * the mDirtyFlags bitmask. The only variable, deviceBean, is stored when set, but executeBindings
 * just clears the flags, so no view is updated from it. The constructor, invalidateAll and
 * executeBindings share mDirtyFlags under the instance lock. Construction marks the binding dirty,
 * requestRebind schedules executeBindings, and that run resets the flags to zero.
 */
package com.valrovex.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovex.business.BR;
import com.valrovex.business.R;

public class ItemLifestatisticsBindingImpl extends ItemLifestatisticsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shenghuotongji, 1);
        sViewsWithIds.put(R.id.ll_item_head, 2);
        sViewsWithIds.put(R.id.tongjiname, 3);
        sViewsWithIds.put(R.id.unreadnum, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tongjishijian, 7);
        sViewsWithIds.put(R.id.watch_data_clear, 8);
        sViewsWithIds.put(R.id.tvAlarmType, 9);
        sViewsWithIds.put(R.id.lay_heart_alarm, 10);
        sViewsWithIds.put(R.id.lay_not_move_long_time, 11);
        sViewsWithIds.put(R.id.lay_not_move_on_bed, 12);
        sViewsWithIds.put(R.id.lay_not_move_in_toilet, 13);
        sViewsWithIds.put(R.id.lay_toilet_stay_alarm, 14);
        sViewsWithIds.put(R.id.lay_fall_alarm, 15);
        sViewsWithIds.put(R.id.lay_not_alive, 16);
        sViewsWithIds.put(R.id.lay_sos_fall_alarm, 17);
        sViewsWithIds.put(R.id.lay_sos_watcher, 18);
        sViewsWithIds.put(R.id.lay_sos_pointer, 19);
        sViewsWithIds.put(R.id.lay_sos_band, 20);
        sViewsWithIds.put(R.id.lay_sos_btn, 21);
        sViewsWithIds.put(R.id.lay_bed_life_detector, 22);
        sViewsWithIds.put(R.id.lay_bed_life_pro_detector, 23);
        sViewsWithIds.put(R.id.leaveHomeLineLayout, 24);
        sViewsWithIds.put(R.id.rucelin, 25);
        sViewsWithIds.put(R.id.ll_in_bed, 26);
        sViewsWithIds.put(R.id.xinlvjiancelin, 27);
        sViewsWithIds.put(R.id.xueyajiancelin, 28);
        sViewsWithIds.put(R.id.item_blood_oxygen, 29);
        sViewsWithIds.put(R.id.llTemperature, 30);
        sViewsWithIds.put(R.id.ll_watch_leave, 31);
        sViewsWithIds.put(R.id.ll_bracelet_leave, 32);
        sViewsWithIds.put(R.id.huodongjibulin, 33);
        sViewsWithIds.put(R.id.ll_deal_result, 34);
        sViewsWithIds.put(R.id.tip_interactive_title, 35);
        sViewsWithIds.put(R.id.subscript_number, 36);
        sViewsWithIds.put(R.id.llHaveRead, 37);
        sViewsWithIds.put(R.id.interaction_tips, 38);
        sViewsWithIds.put(R.id.interaction, 39);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLifestatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the slot count: the root in slot 0 plus the 39 ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ItemLifestatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, matching onFieldChange returning
        // false. Each cast picks the slot registered for that view's id; for example,
        // huodongjibulin comes from bindings[33] because sViewsWithIds maps R.id.huodongjibulin to
        // 33. Changing one side without the other hands the wrong view to a field or fails a cast.
        super(bindingComponent, root, 0
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[29]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[22]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[23]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[15]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[10]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[16]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[13]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[11]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[12]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[20]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[21]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[17]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[19]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[18]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[14]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[24]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[30]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[31]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (com.valrovex.business.base.view.SubscriptView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[27]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value, leaving only
                // this bit set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still outstanding; the read takes the same lock as
            // the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.deviceBean is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails the cast with ClassCastException.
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
        // Stores the value only; no dirty bit is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mDeviceBean = DeviceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever schedules a rebind; with zero local fields none
        // are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; no view is written during
            // this pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after the super constructor and before the constructor body, so
     * invalidateAll then replaces the all-ones value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
