/*
 * Binds a layout's root LinearLayout and 15 views with ids to the typed fields of
 * ActivityWashroomFallSosDeviceHeightSetUpBinding, and holds a deviceBean variable. Construction
 * maps the view tree into an array, casts each slot in field order, tags the root and calls
 * invalidateAll. The dirty-flag methods share mDirtyFlags under the object's lock: invalidateAll
 * sets bit 0x2 and requests a rebind, and hasPendingBindings reports true until executeBindings
 * has run.
 */
package com.valrovex.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valrovex.business.BR;
import com.valrovex.business.R;

/**
 * Slot 0 of the bindings array is the root LinearLayout; slots 1 to 15 are the views listed in
 * sViewsWithIds, in field order. No view takes a value from deviceBean, so executeBindings only
 * clears the dirty flags.
 */
public class ActivityWashroomFallSosDeviceHeightSetUpBindingImpl extends ActivityWashroomFallSosDeviceHeightSetUpBinding {

    /**
     * Null because the layout declares no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot index; mapBindings places each matching view of the tree at that index. For
     * example R.id.guideline_text_h goes to slot 3, which the constructor casts to Guideline.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_finish, 1);
        sViewsWithIds.put(R.id.cl_change_tip, 2);
        sViewsWithIds.put(R.id.guideline_text_h, 3);
        sViewsWithIds.put(R.id.guideline_text_v, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.iv_change_tip_close, 6);
        sViewsWithIds.put(R.id.ll_height_choose, 7);
        sViewsWithIds.put(R.id.swipe_refresh, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tv_center_title, 10);
        sViewsWithIds.put(R.id.tv_change_tip, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.tv_height_back, 13);
        sViewsWithIds.put(R.id.tv_height_choose, 14);
        sViewsWithIds.put(R.id.tv_tips, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWashroomFallSosDeviceHeightSetUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array and must be greater than the highest slot used, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot in the parent's parameter order; a view of another class in the layout makes
     * the cast throw ClassCastException. The 0 after root tells ViewDataBinding that no observable
     * fields are tracked.
     */
    private ActivityWashroomFallSosDeviceHeightSetUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used during mapping so it is not left on the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with 0x2 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock as hasPendingBindings and executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Asks ViewDataBinding to run executePendingBindings later instead of binding during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which after construction lasts until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.deviceBean; other ids leave the binding untouched. A value that
        // is not a DeviceNameConstant throws ClassCastException in the cast, while null is
        // accepted.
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
        // Stores the reference only; no flag changes and no rebind follows.
        this.mDeviceBean = DeviceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is never a change to act on, so this returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a concurrent invalidateAll is either seen
        // here or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
