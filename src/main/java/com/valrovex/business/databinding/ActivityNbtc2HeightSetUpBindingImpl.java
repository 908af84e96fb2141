/*
 * Concrete binding for the activity_nbtc2_height_set_up layout. mapBindings walks the inflated
 * tree into a 20-slot array; views with ids land in the slots listed in sViewsWithIds, and slots 0
 * to 3 hold the root and three text views that are bound but kept private. Text is written through
 * a dirty-flag scheme guarded by this object's lock: invalidateAll sets bit 0x2 and requests a
 * rebind, and executeBindings reads and clears the flags, then sets the three fixed texts when
 * that bit was set. setDeviceBean stores the variable without setting any flag.
 */
package com.valrovex.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovex.business.BR;
import com.valrovex.business.R;

public class ActivityNbtc2HeightSetUpBindingImpl extends ActivityNbtc2HeightSetUpBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; e.g. R.id.btn_finish maps to 16, so
        // bindings[16] becomes btnFinish in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_center_title, 5);
        sViewsWithIds.put(R.id.swipe_refresh, 6);
        sViewsWithIds.put(R.id.ll_height_choose, 7);
        sViewsWithIds.put(R.id.tv_height_choose, 8);
        sViewsWithIds.put(R.id.ll_mode_choose, 9);
        sViewsWithIds.put(R.id.tv_mode_choose, 10);
        sViewsWithIds.put(R.id.tv_title_three, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.tv_install_content, 13);
        sViewsWithIds.put(R.id.iv_install_content, 14);
        sViewsWithIds.put(R.id.tv_title_four, 15);
        sViewsWithIds.put(R.id.btn_finish, 16);
        sViewsWithIds.put(R.id.cl_change_tip, 17);
        sViewsWithIds.put(R.id.tv_change_tip, 18);
        sViewsWithIds.put(R.id.iv_change_tip_close, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityNbtc2HeightSetUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover indices 0 to 19, the largest index used in sViewsWithIds being 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityNbtc2HeightSetUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, matching onFieldChange, which reacts to none.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view; the same is done for each private
        // bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so later bind calls on the same root return this
        // instance.
        setRootTag(root);
        // Marks the fixed texts dirty so the first executeBindings pass fills them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, the only bit executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id; any other id returns false, and a value that is not a
     * DeviceNameConstant throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.deviceBean == variableId) {
            setDeviceBean((com.valrovex.appbase.bean.config.DeviceNameConstant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceBean(@Nullable com.valrovex.appbase.bean.config.DeviceNameConstant DeviceBean) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mDeviceBean = DeviceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means any invalidation that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each call puts the second string literal into the %s of the first; nothing depends on a
        // variable, so the texts change only when an invalidation sets this bit again.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, String.format("\u8bf7\u6839\u636e\u5b89\u88c5\u793a\u610f\u56fe\u5b8c\u6210%s\u5b89\u88c5", "\u8dcc\u5012\u62a5\u8b66\u5668"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, String.format("1.\u9009\u62e9%s\u5b89\u88c5\u9ad8\u5ea6", "\u8dcc\u5012\u62a5\u8b66\u5668"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, String.format("2.\u9009\u62e9%s\u5b89\u88c5\u65b9\u5f0f", "\u8dcc\u5012\u62a5\u8b66\u5668"));
        }
    }
    /**
     * Starts with every bit set, then invalidateAll in the constructor replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
