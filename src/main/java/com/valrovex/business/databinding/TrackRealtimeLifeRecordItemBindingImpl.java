/*
 * Concrete binding for the track_realtime_life_record_item layout. Its constructor walks the
 * inflated hierarchy once, collects the root and 26 id-tagged views into a 27-slot array, and
 * hands them to the superclass fields. Its only state besides the bean is mDirtyFlags, guarded by
 * synchronized(this). invalidateAll marks it and requests a rebind, hasPendingBindings reports any
 * nonzero value, and executeBindings clears it. No view reads the deviceBean variable, so
 * executeBindings writes no view properties.
 */
package com.valrovex.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrovex.business.BR;
import com.valrovex.business.R;

public class TrackRealtimeLifeRecordItemBindingImpl extends TrackRealtimeLifeRecordItemBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids fill slots 1 through 26 and the array needs 27 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.track_life_title, 1);
        sViewsWithIds.put(R.id.tvAlarmType, 2);
        sViewsWithIds.put(R.id.lay_heart_alarm, 3);
        sViewsWithIds.put(R.id.lay_not_move_long_time, 4);
        sViewsWithIds.put(R.id.lay_not_move_on_bed, 5);
        sViewsWithIds.put(R.id.lay_not_move_in_toilet, 6);
        sViewsWithIds.put(R.id.lay_toilet_stay_alarm, 7);
        sViewsWithIds.put(R.id.lay_fall_alarm, 8);
        sViewsWithIds.put(R.id.lay_not_alive, 9);
        sViewsWithIds.put(R.id.lay_sos_fall_alarm, 10);
        sViewsWithIds.put(R.id.lay_sos_watcher, 11);
        sViewsWithIds.put(R.id.lay_sos_pointer, 12);
        sViewsWithIds.put(R.id.lay_sos_band, 13);
        sViewsWithIds.put(R.id.lay_sos_btn, 14);
        sViewsWithIds.put(R.id.lay_bed_life_detector, 15);
        sViewsWithIds.put(R.id.lay_bed_life_pro_detector, 16);
        sViewsWithIds.put(R.id.leaveHomeLineLayout, 17);
        sViewsWithIds.put(R.id.rucelin, 18);
        sViewsWithIds.put(R.id.ll_in_bed, 19);
        sViewsWithIds.put(R.id.xinlvjiancelin, 20);
        sViewsWithIds.put(R.id.xueyajiancelin, 21);
        sViewsWithIds.put(R.id.item_blood_oxygen, 22);
        sViewsWithIds.put(R.id.llTemperature, 23);
        sViewsWithIds.put(R.id.ll_watch_leave, 24);
        sViewsWithIds.put(R.id.ll_bracelet_leave, 25);
        sViewsWithIds.put(R.id.huodongjibulin, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry used by the runtime. mapBindings fills the array from root, and the private
     * constructor then unpacks it.
     */
    public TrackRealtimeLifeRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 27 is the array length: the root at index 0 plus the 26 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private TrackRealtimeLifeRecordItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. huodongjibulin, the
        // first, comes from bindings[26] because R.id.huodongjibulin was put at 26, while
        // trackLifeTitle comes from bindings[1]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[26]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[22]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[15]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[16]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[8]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[3]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[9]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[6]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[4]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[5]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[13]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[14]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[10]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[12]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[11]
            , (com.valrovex.business.base.view.LayoutAlarmStatisticsItem) bindings[7]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[17]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[25]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[19]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[23]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[24]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[20]
            , (com.valrovex.business.base.view.LayoutLifeStatisticsItem) bindings[21]
            );
        // Index 0 holds the root view, and this cast requires it to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the runtime can find it from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first pending-binding pass calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0x2 alone; any nonzero value counts
                // as pending.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock. requestRebind schedules the binding pass rather than running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, because
            // a 64-bit long write is not guaranteed atomic without synchronisation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the deviceBean id is recognised. Any other id returns false to report that this
        // binding has no such variable, and a value of the wrong type fails the cast with
        // ClassCastException.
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
        // Stores the reference only. No dirty bit is set and no rebind is requested, so this call
        // leaves hasPendingBindings unchanged.
        this.mDeviceBean = DeviceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is no
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        return;
    }

}
