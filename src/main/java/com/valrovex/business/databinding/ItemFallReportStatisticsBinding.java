/*
 * Binds the item_fall_report_statistics layout, the largest here, exposing nineteen typed child
 * views. They are a RecyclerView, an ImageView, three LayoutAlarmStatisticsItem views, four
 * LinearLayouts, a LayoutLifeStatisticsItem, a SubscriptView and eight TextViews. inflate builds
 * the tree from the layout resource and delegates to bind. bind resolves the nineteen ids in
 * declaration order and constructs the binding only when every one is found; otherwise it throws a
 * NullPointerException with the first missing id's resource name. Several fields use the app's own
 * view classes, so the layout must declare those exact classes under these ids.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem;
import com.valrovex.business.base.view.LayoutLifeStatisticsItem;
import com.valrovex.business.base.view.SubscriptView;

public final class ItemFallReportStatisticsBinding implements ViewBinding {
    /**
     * The inflated root, private and exposed through getRoot; all nineteen public views lie
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView interaction;

    @NonNull
    public final ImageView interactionTips;

    /**
     * The three alarm statistics fields share one type and are told apart only by the id bind
     * finds each under, so each must stay wired to its own id.
     */
    @NonNull
    public final LayoutAlarmStatisticsItem layFallAlarm;

    @NonNull
    public final LayoutAlarmStatisticsItem layManualSosAlarm;

    @NonNull
    public final LayoutAlarmStatisticsItem layToiletStayAlarm;

    @NonNull
    public final LinearLayout llDealResult;

    @NonNull
    public final LinearLayout llHaveRead;

    @NonNull
    public final LinearLayout llItemHead;

    /**
     * Declared as LayoutLifeStatisticsItem; bind requires the view under R.id.rucelin to be of
     * that class.
     */
    @NonNull
    public final LayoutLifeStatisticsItem rucelin;

    @NonNull
    public final LinearLayout shenghuotongji;

    /**
     * Uses the app's SubscriptView class, so the view under R.id.subscript_number must be that
     * class or a subclass of it.
     */
    @NonNull
    public final SubscriptView subscriptNumber;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tipInteractiveTitle;

    @NonNull
    public final TextView tongjiname;

    @NonNull
    public final TextView tongjishijian;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAlarmType;

    @NonNull
    public final TextView unreadnum;

    @NonNull
    public final TextView watchDataClear;

    /**
     * Takes nineteen views in a fixed order; with eight TextViews and four LinearLayouts among the
     * parameters, swapping two of the same type still compiles but binds views to the wrong
     * fields. This list and the call at the end of bind must therefore change together.
     */
    private ItemFallReportStatisticsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView interaction,
                                            @NonNull ImageView interactionTips,
                                            @NonNull LayoutAlarmStatisticsItem layFallAlarm,
                                            @NonNull LayoutAlarmStatisticsItem layManualSosAlarm,
                                            @NonNull LayoutAlarmStatisticsItem layToiletStayAlarm,
                                            @NonNull LinearLayout llDealResult, @NonNull LinearLayout llHaveRead,
                                            @NonNull LinearLayout llItemHead, @NonNull LayoutLifeStatisticsItem rucelin,
                                            @NonNull LinearLayout shenghuotongji,
                                            @NonNull SubscriptView subscriptNumber, @NonNull TextView time,
                                            @NonNull TextView tipInteractiveTitle, @NonNull TextView tongjiname,
                                            @NonNull TextView tongjishijian, @NonNull TextView tvAddress,
                                            @NonNull TextView tvAlarmType, @NonNull TextView unreadnum,
                                            @NonNull TextView watchDataClear) {
        this.rootView = rootView;
        this.interaction = interaction;
        this.interactionTips = interactionTips;
        this.layFallAlarm = layFallAlarm;
        this.layManualSosAlarm = layManualSosAlarm;
        this.layToiletStayAlarm = layToiletStayAlarm;
        this.llDealResult = llDealResult;
        this.llHaveRead = llHaveRead;
        this.llItemHead = llItemHead;
        this.rucelin = rucelin;
        this.shenghuotongji = shenghuotongji;
        this.subscriptNumber = subscriptNumber;
        this.time = time;
        this.tipInteractiveTitle = tipInteractiveTitle;
        this.tongjiname = tongjiname;
        this.tongjishijian = tongjishijian;
        this.tvAddress = tvAddress;
        this.tvAlarmType = tvAlarmType;
        this.unreadnum = unreadnum;
        this.watchDataClear = watchDataClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFallReportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller receives a detached root to place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFallReportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the item root rather than the parent, while a given parent
        // still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.item_fall_report_statistics, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFallReportStatisticsBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it names the view that was not found.
        int id;
        // Because the order is fixed, when several views are missing only the earliest in this
        // sequence is reported.
        missingId:
        {
            id = R.id.interaction;
            // findChildViewById looks only among rootView's descendants and yields null when the
            // id is absent, which breaks out of the block.
            RecyclerView interaction = ViewBindings.findChildViewById(rootView, id);
            if (interaction == null) {
                break missingId;
            }

            id = R.id.interaction_tips;
            ImageView interactionTips = ViewBindings.findChildViewById(rootView, id);
            if (interactionTips == null) {
                break missingId;
            }

            id = R.id.lay_fall_alarm;
            // The generic lookup casts to the declared type, so a view under this id that is not a
            // LayoutAlarmStatisticsItem fails with ClassCastException instead of giving null.
            LayoutAlarmStatisticsItem layFallAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layFallAlarm == null) {
                break missingId;
            }

            id = R.id.lay_manual_sos_alarm;
            LayoutAlarmStatisticsItem layManualSosAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layManualSosAlarm == null) {
                break missingId;
            }

            id = R.id.lay_toilet_stay_alarm;
            LayoutAlarmStatisticsItem layToiletStayAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layToiletStayAlarm == null) {
                break missingId;
            }

            id = R.id.ll_deal_result;
            LinearLayout llDealResult = ViewBindings.findChildViewById(rootView, id);
            if (llDealResult == null) {
                break missingId;
            }

            id = R.id.llHaveRead;
            LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
            if (llHaveRead == null) {
                break missingId;
            }

            id = R.id.ll_item_head;
            LinearLayout llItemHead = ViewBindings.findChildViewById(rootView, id);
            if (llItemHead == null) {
                break missingId;
            }

            id = R.id.rucelin;
            LayoutLifeStatisticsItem rucelin = ViewBindings.findChildViewById(rootView, id);
            if (rucelin == null) {
                break missingId;
            }

            id = R.id.shenghuotongji;
            LinearLayout shenghuotongji = ViewBindings.findChildViewById(rootView, id);
            if (shenghuotongji == null) {
                break missingId;
            }

            id = R.id.subscript_number;
            SubscriptView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
            if (subscriptNumber == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tip_interactive_title;
            TextView tipInteractiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipInteractiveTitle == null) {
                break missingId;
            }

            id = R.id.tongjiname;
            TextView tongjiname = ViewBindings.findChildViewById(rootView, id);
            if (tongjiname == null) {
                break missingId;
            }

            id = R.id.tongjishijian;
            TextView tongjishijian = ViewBindings.findChildViewById(rootView, id);
            if (tongjishijian == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAlarmType;
            TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmType == null) {
                break missingId;
            }

            id = R.id.unreadnum;
            TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
            if (unreadnum == null) {
                break missingId;
            }

            id = R.id.watch_data_clear;
            TextView watchDataClear = ViewBindings.findChildViewById(rootView, id);
            if (watchDataClear == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed; the cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new ItemFallReportStatisticsBinding((LinearLayout) rootView, interaction, interactionTips,
                    layFallAlarm, layManualSosAlarm, layToiletStayAlarm, llDealResult, llHaveRead, llItemHead,
                    rucelin, shenghuotongji, subscriptNumber, time, tipInteractiveTitle, tongjiname, tongjishijian,
                    tvAddress, tvAlarmType, unreadnum, watchDataClear);
        }
        // Example: if lay_toilet_stay_alarm is absent, the first four lookups succeed, the fifth
        // breaks with id equal to R.id.lay_toilet_stay_alarm, the remaining fourteen never run,
        // and the message ends with that id's full package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
