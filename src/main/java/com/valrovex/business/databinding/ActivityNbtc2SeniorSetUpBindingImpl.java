/*
 * Binds a layout's root LinearLayout and 25 views with ids to the typed fields of
 * ActivityNbtc2SeniorSetUpBinding, and holds a deviceBean variable. The public constructor maps
 * the inflated tree into an array, and the private one casts each slot to the type its field
 * expects, tags the root and calls invalidateAll. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock: invalidateAll sets bit 0x2 and
 * requests a rebind, and hasPendingBindings stays true until the next executeBindings.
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
 * Slot 0 of the bindings array is the root LinearLayout; slots 1 to 25 are the views listed in
 * sViewsWithIds, in field order. No view takes a value from deviceBean, so executeBindings only
 * clears the dirty flags.
 */
public class ActivityNbtc2SeniorSetUpBindingImpl extends ActivityNbtc2SeniorSetUpBinding {

    /**
     * Null because no included layouts are declared, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. mapBindings walks the root's tree and
     * stores each view whose id appears here at that index; for example R.id.toolbar lands in slot
     * 19 and is cast to Toolbar in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_finish, 1);
        sViewsWithIds.put(R.id.cl_show_size, 2);
        sViewsWithIds.put(R.id.diagram_view, 3);
        sViewsWithIds.put(R.id.et_room_length, 4);
        sViewsWithIds.put(R.id.et_room_width, 5);
        sViewsWithIds.put(R.id.et_toilet_length, 6);
        sViewsWithIds.put(R.id.et_toilet_width, 7);
        sViewsWithIds.put(R.id.et_washer_length, 8);
        sViewsWithIds.put(R.id.et_washer_width, 9);
        sViewsWithIds.put(R.id.icon_close, 10);
        sViewsWithIds.put(R.id.ll_step_two_edit_content, 11);
        sViewsWithIds.put(R.id.swipe_refresh, 12);
        sViewsWithIds.put(R.id.title_length, 13);
        sViewsWithIds.put(R.id.title_step_four, 14);
        sViewsWithIds.put(R.id.title_step_three, 15);
        sViewsWithIds.put(R.id.title_step_two, 16);
        sViewsWithIds.put(R.id.title_step_two_content, 17);
        sViewsWithIds.put(R.id.title_width, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.tv_center_title, 20);
        sViewsWithIds.put(R.id.tv_position_info, 21);
        sViewsWithIds.put(R.id.tv_show_size, 22);
        sViewsWithIds.put(R.id.tv_unit_length, 23);
        sViewsWithIds.put(R.id.tv_unit_width, 24);
        sViewsWithIds.put(R.id.view_divider_step_one, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNbtc2SeniorSetUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array and must be greater than the highest slot used, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's class in the layout or construction fails with a
     * ClassCastException. The third super argument, 0, is the number of observable fields tracked,
     * which is why onFieldChange has nothing to handle.
     */
    private ActivityNbtc2SeniorSetUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.valrovex.business.NBTC2SetUpPositionDiagramView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used during mapping so it is not left on the view.
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on the root, so the binding can later be found from the
        // view.
        setRootTag(root);
        // Field initializers have set every flag bit by this point; invalidateAll narrows them to
        // 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the object's lock, the same lock that hasPendingBindings and
        // executeBindings take, so reads and writes of the flags do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executePendingBindings rather than running the bindings during
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x2 from invalidateAll, counts as pending until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only deviceBean is recognised; any other id returns false and changes nothing. A
        // non-null value of another type fails the cast with ClassCastException, while null
        // passes.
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
        // Only stores the bean: no dirty bit is set and no rebind is requested.
        this.mDeviceBean = DeviceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields nothing observable is registered, so no change has
        // work to do here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so an invalidateAll running at the same
        // time either lands before the snapshot or stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
