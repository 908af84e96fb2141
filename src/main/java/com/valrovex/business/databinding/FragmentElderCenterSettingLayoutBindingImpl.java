/*
 * Binds a fixed layout into one 74-slot array and hands that array to the superclass. The root and
 * twelve text views have no ids and are found by tag, and 61 views with ids are placed by a static
 * table. The only thing it binds is static text: invalidateAll marks bit 0x2, requestRebind
 * schedules executeBindings, and that pass fills each of the twelve text views from a format
 * template. The device bean variable is accepted and stored but plays no part in rendering, and no
 * observable fields are watched.
 */
package com.valrovex.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrovex.business.BR;
import com.valrovex.business.R;

public class FragmentElderCenterSettingLayoutBindingImpl extends FragmentElderCenterSettingLayoutBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings returns. Views
     * missing from this table are located by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 13 because slot 0 is the root LinearLayout and slots 1 to 12 are the text
        // views without ids. The highest slot, 73 for the save button, is why mapBindings is asked
        // for 74 entries.
        sViewsWithIds.put(R.id.ll_parent, 13);
        sViewsWithIds.put(R.id.cardWearDevice, 14);
        sViewsWithIds.put(R.id.tvWearDeviceTitle, 15);
        sViewsWithIds.put(R.id.policeSetViewHand, 16);
        sViewsWithIds.put(R.id.ll_heart_abnormal, 17);
        sViewsWithIds.put(R.id.policeSetViewLong, 18);
        sViewsWithIds.put(R.id.policeSetViewBed, 19);
        sViewsWithIds.put(R.id.longTimeWashRoomAlarm, 20);
        sViewsWithIds.put(R.id.washRoomAlarm, 21);
        sViewsWithIds.put(R.id.policeSetViewHandBand, 22);
        sViewsWithIds.put(R.id.ll_heart_abnormal_band, 23);
        sViewsWithIds.put(R.id.policeSetViewLongBand, 24);
        sViewsWithIds.put(R.id.policeSetViewBedBand, 25);
        sViewsWithIds.put(R.id.longTimeWashRoomAlarmBand, 26);
        sViewsWithIds.put(R.id.washRoomAlarmBand, 27);
        sViewsWithIds.put(R.id.policeSetViewSos, 28);
        sViewsWithIds.put(R.id.policeSetViewFall, 29);
        sViewsWithIds.put(R.id.fallSosMove, 30);
        sViewsWithIds.put(R.id.cardCrutchDevice, 31);
        sViewsWithIds.put(R.id.tvCrutchDeviceTitle, 32);
        sViewsWithIds.put(R.id.policeCrutchSetViewHand, 33);
        sViewsWithIds.put(R.id.cardFenceMap, 34);
        sViewsWithIds.put(R.id.tvFenceMapTitle, 35);
        sViewsWithIds.put(R.id.policeFenceMapIn, 36);
        sViewsWithIds.put(R.id.policeFenceMapOut, 37);
        sViewsWithIds.put(R.id.cardBedView, 38);
        sViewsWithIds.put(R.id.bedHeartSos, 39);
        sViewsWithIds.put(R.id.bedBreathSos, 40);
        sViewsWithIds.put(R.id.bedBreathStopSos, 41);
        sViewsWithIds.put(R.id.leaveBedSos, 42);
        sViewsWithIds.put(R.id.cardWirelessIntercom, 43);
        sViewsWithIds.put(R.id.wirelessIntercomSos, 44);
        sViewsWithIds.put(R.id.cardBedTapeView, 45);
        sViewsWithIds.put(R.id.bedTapeHeartSos, 46);
        sViewsWithIds.put(R.id.bedTapeBreathSos, 47);
        sViewsWithIds.put(R.id.bedTapeBreathStopSos, 48);
        sViewsWithIds.put(R.id.leaveBedTapeSos, 49);
        sViewsWithIds.put(R.id.cardButton, 50);
        sViewsWithIds.put(R.id.policeSetViewButton, 51);
        sViewsWithIds.put(R.id.cardFallDevice, 52);
        sViewsWithIds.put(R.id.fallHandSos, 53);
        sViewsWithIds.put(R.id.fallSos, 54);
        sViewsWithIds.put(R.id.fallLongTimeStay, 55);
        sViewsWithIds.put(R.id.cardLifePhone, 56);
        sViewsWithIds.put(R.id.lifePhoneSos, 57);
        sViewsWithIds.put(R.id.lifePhoneNoLifeSos, 58);
        sViewsWithIds.put(R.id.probeLifeCard, 59);
        sViewsWithIds.put(R.id.probeNoLifeHandSos, 60);
        sViewsWithIds.put(R.id.probeNoLifeSos, 61);
        sViewsWithIds.put(R.id.probeCard, 62);
        sViewsWithIds.put(R.id.roomAlarm, 63);
        sViewsWithIds.put(R.id.floodingCard, 64);
        sViewsWithIds.put(R.id.floodingSos, 65);
        sViewsWithIds.put(R.id.cardSmokeDevice, 66);
        sViewsWithIds.put(R.id.smokeSosView, 67);
        sViewsWithIds.put(R.id.cardGasDevice, 68);
        sViewsWithIds.put(R.id.gasSosView, 69);
        sViewsWithIds.put(R.id.cardDoorDevice, 70);
        sViewsWithIds.put(R.id.notOpenDoorView, 71);
        sViewsWithIds.put(R.id.notCloseDoorView, 72);
        sViewsWithIds.put(R.id.btnSave, 73);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Each mboundViewN holds slot N of the bindings array. These twelve text views are the only
     * views this class ever writes to, and it writes to them only in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated tree once and returns an array indexed by slot. The slot for
     * each view comes from sViewsWithIds or from its tag, and the private constructor then
     * consumes that array.
     */
    public FragmentElderCenterSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching superclass constructor parameter, so the
     * argument order must follow that constructor exactly. A wrong slot or type fails with
     * ClassCastException at inflation. The 0 is the count of observable local fields, which is
     * consistent with onFieldChange always returning false.
     */
    private FragmentElderCenterSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[40]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[41]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[39]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[47]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[48]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[46]
            , (android.widget.Button) bindings[73]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[50]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[70]
            , (androidx.cardview.widget.CardView) bindings[52]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[68]
            , (androidx.cardview.widget.CardView) bindings[56]
            , (androidx.cardview.widget.CardView) bindings[66]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[43]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[53]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[55]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[54]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[64]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[65]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[69]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[42]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[49]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[58]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[57]
            , (android.widget.LinearLayout) bindings[0]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[17]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[20]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[26]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[72]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[71]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[33]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[36]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[37]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[19]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[25]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[51]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[29]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[16]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[22]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[18]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[24]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[62]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[60]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[61]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[63]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[67]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[21]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[27]
            , (com.valrovex.business.base.view.PoliceCenterDealItemView) bindings[44]
            );
        // llContent is the superclass field filled from slot 0, the root. The tags that
        // mapBindings used to find the id-less views are cleared here and on each text view below,
        // so the tags do not remain on the views.
        this.llContent.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates the root view with this binding object so the binding can be recovered from
        // the view later.
        setRootTag(root);
        // This has to be the last step because it schedules the first executeBindings, which reads
        // the mboundView fields assigned above. It also replaces the all-ones starting value of
        // mDirtyFlags with 0x2 before any binding pass runs.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the only bit this class defines, rather than OR-ing it in.
     * The lock pairs with the snapshot in executeBindings so that a bit set here is never lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains. For example, it is true just after construction
     * and stays true until the first executeBindings pass resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.deviceBean is accepted. Any other id returns false and leaves the state unchanged,
     * while a value of the wrong type for deviceBean throws ClassCastException at the cast.
     */
    @Override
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

    /**
     * Only stores the reference: no dirty bit is set and requestRebind is not called.
     * executeBindings never reads mDeviceBean, so setting it does not change any displayed text.
     */
    @Override
    public void setDeviceBean(@Nullable com.valrovex.appbase.bean.config.DeviceNameConstant DeviceBean) {
        this.mDeviceBean = DeviceBean;
    }

    /**
     * No observable fields are registered (the superclass was given a count of 0), so no field
     * change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock that invalidateAll uses. If an
        // invalidation arrives during this pass, its bit survives and is handled by the next pass
        // instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so the texts are written on the first pass and
        // after each later invalidateAll, and on no other pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each template contains a single %s, which String.format replaces with the second
            // constant. Several views share the same template and differ only in that constant;
            // for example, mboundView10, mboundView11 and mboundView12 share one template.
            TextViewBindingAdapter.setText(this.mboundView1, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u5fc3\u7387\u547c\u5438\u76d1\u62a4\u57ab"));
            TextViewBindingAdapter.setText(this.mboundView10, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2%s\u7684\u62a5\u8b66", "\u70df\u96fe\u63a2\u6d4b\u5668"));
            TextViewBindingAdapter.setText(this.mboundView11, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2%s\u7684\u62a5\u8b66", "\u71c3\u6c14\u63a2\u6d4b\u5668"));
            TextViewBindingAdapter.setText(this.mboundView12, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2%s\u7684\u62a5\u8b66", "\u667a\u80fd\u95e8\u78c1"));
            TextViewBindingAdapter.setText(this.mboundView2, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u65e0\u7ebf\u5bf9\u8bb2\u5206\u673a"));
            TextViewBindingAdapter.setText(this.mboundView3, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u5fc3\u7387\u547c\u5438\u76d1\u62a4\u5e26"));
            TextViewBindingAdapter.setText(this.mboundView4, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2%s\u7684\u62a5\u8b66", "\u6c42\u6551\u6309\u94ae"));
            TextViewBindingAdapter.setText(this.mboundView5, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2%s\u7684\u62a5\u8b66", "\u8dcc\u5012\u62a5\u8b66\u5668"));
            TextViewBindingAdapter.setText(this.mboundView6, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u6d3b\u52a8\u63a2\u6d4b\u5bf9\u8bb2\u5668"));
            TextViewBindingAdapter.setText(this.mboundView7, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u6d3b\u52a8\u63a2\u6d4b\u6c42\u6551\u5668"));
            TextViewBindingAdapter.setText(this.mboundView8, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u6d3b\u52a8\u63a2\u6d4b\u5668"));
            TextViewBindingAdapter.setText(this.mboundView9, java.lang.String.format("\u5b88\u62a4\u4e2d\u5fc3\u662f\u5426\u53c2\u4e0e%s\u7684\u62a5\u8b66", "\u6c34\u6d78\u63a2\u6d4b\u5668"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
