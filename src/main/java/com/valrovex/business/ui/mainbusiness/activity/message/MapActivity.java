/*
 * Shows one alarm, passed in the intent as JSON, on an AMap map alongside the elder's previous
 * track point, and offers buttons that dial a phone number or start a SIP call. onCreate binds the
 * views, then initData parses the alarm, fills the location texts and draws the previous and
 * current markers, after which the title and click handlers are set up. The camera fit that shows
 * both points waits on two events, the map-loaded callback and the marker step, with the
 * isMapLoaded and dataComplete fields as a two-way handshake. A confirmed elder or emergency call
 * is reported through MessageProcessPresenter, with the alarm id and a JSON dispose record exposed
 * by this activity's view-contract methods. A sticky EventBus subscription adds a marker when a
 * GPS fix for the same alarm arrives by push.
 */
package com.valrovex.business.ui.mainbusiness.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate;
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.OldManSipBeanDao;
import com.valrovex.appbase.greendao.model.OldManSipBean;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.CallPhoneUtils;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.NameUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusJpushBean;
import com.valrovex.business.base.bean.eventbusbean.EventChoseImageBean;
import com.valrovex.business.base.bean.reqbean.ProcessResultBean;
import com.valrovex.business.base.tool.assist.SingleCall;
import com.valrovex.business.base.tool.utils.OldManUtils;
import com.valrovex.business.base.tool.utils.PositionDesDeal;
import com.valrovex.business.base.tool.utils.ViewUtils;
import com.valrovex.business.base.view.GpsAndRoughIconView;
import com.valrovex.business.module.jpush.jpushbean.JpushAlarmDisposeBean;
import com.valrovex.business.module.jpush.jpushbean.JpushCustomizeBean;
import com.valrovex.business.mvp.contract.MessageProcessContract;
import com.valrovex.business.mvp.presenter.MessageProcessPresenter;
import com.valrovex.business.ui.mainbusiness.activity.my.AddTerminalActivity;
import com.valrovex.business.ui.mainbusiness.dialog.DialogProcessFragmentFactory;
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogGoToThirdMap;
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogProcess;
import com.valrovex.thirdparty.amap.utils.AMapMarkerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电子地图页面
 */
public class MapActivity extends BaseActivity implements MessageProcessContract.View {
    private final static String TAG = MapActivity.class.getSimpleName();
    /**
     * Hint view made visible only when the alarm's gpsIsDetail text is "4", and hidden for any
     * other value when the alarm time is numeric.
     */
    private View mOtherBeanconTips;
    TextView tvLocation;
    TextView time;
    /**
     * Read from the "isFromDilaog" extra. When true, a confirmed mobile or emergency call also
     * opens the process dialog.
     */
    private boolean isFromDialog;
    TitleBar titlebar;
    /**
     * Name handed to the process dialog. Each call button sets it just before dialing, so the
     * dialog shows the person last called.
     */
    private String callName = "";
    MapView mapview;

    TextView emergencyContact;
    /**
     * Id of the shown alarm, compared with incoming GPS push updates so only updates for this
     * alarm change the map.
     */
    private String alarmId;
    TextView tvPreviousHeartRate;
    TextView tvPreviousPosition;
    private JpushAlarmBean jpushAlarmBean;
    RelativeLayout llPrevious;
    LinearLayout linearLayoutCallmobile;
    LinearLayout linearLayoutcallEmergency;
    private MessageProcessPresenter messageProcessPresenter;
    /**
     * Sent as disposeContent in the dispose JSON. Nothing in this activity changes it from the
     * empty start value.
     */
    String disposeContent = "";
    /**
     * Current position. The start value 1.0 remains when the intent has no usable lat or lgt
     * extra, and updateMapView adds no marker while lat is still 1.
     */
    private double lat = 1.0;
    private double lgt = 1.0;
    /**
     * Set in the call-permission callbacks right before processMessage, so getAlarmDispose
     * serialises the latest confirmed call.
     */
    private int disposeType = 1;
    private String calledContactName;
    ImageView mMapFirstTip;
    /**
     * 位置数据是否已准备好（地图加载完毕后可全览）
     */
    private boolean dataComplete;
    /**
     * 地图是否加载完毕
     */
    private boolean isMapLoaded;
    GpsAndRoughIconView trackViewHead;
    /**
     * 1 after a confirmed call to the elder's mobile, 2 after one to the emergency contact, 0
     * before any call.
     */
    private int calledContactType = 0;
    /**
     * Parsed from the alarm's gpsIsDetail text and left at 0 when that text fails the name check.
     * ViewUtils.positionIsGps uses it to choose between GPS and rough icons for the current
     * position.
     */
    private int gpsIsDetail = 0;
    /**
     * Assigned only in the GPS branch of updateMapView, so only a GPS current marker opens the
     * navigation dialog when clicked.
     */
    private Marker currentMarker;
    DialogProcessFragmentFactory fragmentFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory is installed before super.onCreate because fragments saved by an earlier
        // instance are re-created during that call. Installing it first makes any restored
        // fragment come from this factory.
        fragmentFactory = new DialogProcessFragmentFactory();
        getSupportFragmentManager().setFragmentFactory(fragmentFactory);
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(MapActivity.this, ContextCompat.getColor(getContext(), R.color.bottomblue));

        //声明控件代码
        titlebar = findViewById(R.id.titlebar);

        tvLocation = findViewById(R.id.weizhi);
        mOtherBeanconTips = findViewById(R.id.other_beancon_tips);

        time = findViewById(R.id.time);

        mapview = findViewById(R.id.ditu);
        emergencyContact = findViewById(R.id.emergency_contact);
        llPrevious = findViewById(R.id.ll_previous);
        linearLayoutCallmobile = findViewById(R.id.callmobile);
        linearLayoutcallEmergency = findViewById(R.id.callEmergency);
        tvPreviousHeartRate = findViewById(R.id.tv_previous_heartrate);
        tvPreviousPosition = findViewById(R.id.tv_previous_position);
        mMapFirstTip = findViewById(R.id.map_first_tip);
        trackViewHead = findViewById(R.id.track_view_head);
        //实现相关位置的代码
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init runs before mapview.onCreate, and it already uses getMap() to set UI options,
        // listeners and markers.
        init();

        //显示地图
        mapview.onCreate(savedInstanceState);

        // Writes false under the mapTipFirstShow key through the shared preferences editor.
        SpUtils.INSTANCE.getPreferencesEdit().putBoolean("mapTipFirstShow", false);
    }

    @Override
    protected void initActivity() {
        messageProcessPresenter = new MessageProcessPresenter(this);
    }

    private void init() {
        // The key is spelled "isFromDilaog", and the sender must use the same spelling.
        isFromDialog = getIntent().getBooleanExtra("isFromDilaog", false);
        // The order matters: the map is configured before initData adds markers, and initTitleBar
        // needs the alarm bean that initData parses.
        initMapView();
        initData();
        initTitleBar();
        onViewClicked();
        //地图加载完毕
        mapview.getMap().setOnMapLoadedListener(() -> {
            isMapLoaded = true;
            if (dataComplete) {
                mapFullView();
            }
        });

    }

    /**
     * Parses the alarm, adapts the call buttons and the previous-track panel, and writes the
     * location line. It then draws the previous-track marker and settles the up/down direction
     * before handing off to updateMapView.
     */
    private void initData() {
        if (getIntent().getStringExtra("jpushAlarmBean") != null) {
            jpushAlarmBean = new GsonUtil().fromJsonWithDefaultValue(getIntent().getStringExtra("jpushAlarmBean"), JpushAlarmBean.class);
        }
        // Device types other than 0 and 1, and alarm types 2, 3 and 13, hide the previous-track
        // panel and suppress the previous-track marker.
        boolean isOtherDevice = jpushAlarmBean != null && jpushAlarmBean.getDeviceType() != 0 && jpushAlarmBean.getDeviceType() != 1;

        boolean isSpecialAlarmType = jpushAlarmBean != null && (jpushAlarmBean.getAlarmType() == 3 || jpushAlarmBean.getAlarmType() == 13 || jpushAlarmBean.getAlarmType() == 2);

        if (jpushAlarmBean != null) {
            // When OldManUtils.isSelf is true for the care object, the mobile button is hidden.
            // The emergency button is then resized to dp_45 high, with dp_15 side padding and 15sp
            // text.
            if (OldManUtils.isSelf(jpushAlarmBean.getCareObjectId())) {
                linearLayoutCallmobile.setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams = linearLayoutcallEmergency.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_45);
                int pxOf = (int) getResources().getDimension(R.dimen.dp_15);
                linearLayoutcallEmergency.setPadding(pxOf, 0, pxOf, 0);
                linearLayoutcallEmergency.setLayoutParams(layoutParams);
                emergencyContact.setTextSize(15f);
            }

            if (isOtherDevice || isSpecialAlarmType) {
                llPrevious.setVisibility(View.GONE);
            }
            // gpsIsDetail stays 0 unless the text passes isALegitimateName; only then is it parsed
            // as an int.
            if (Textlegitimate.isALegitimateName(jpushAlarmBean.getGpsIsDetail())) {
                gpsIsDetail = Integer.parseInt(jpushAlarmBean.getGpsIsDetail());
            }
            alarmId = jpushAlarmBean.getAlarmId();
            int heartRate = jpushAlarmBean.getHeartRate();
            if (Textlegitimate.isLegitimate(String.valueOf(heartRate))) {
                tvPreviousHeartRate.setText(heartRate + "次/分钟");
            }
        }

        // A missing address extra becomes an empty description passed to PositionDesDeal.
        String desc = getIntent().getStringExtra("address");
        String unknowlocation = "";
        if (desc == null) {
            desc = unknowlocation;
        }
        tvLocation.setTextColor(Color.parseColor("#666666"));
        String alarmTime = jpushAlarmBean != null ? jpushAlarmBean.getAlarmTime() : null;
        // Alarm time is in epoch seconds, and an alarm counts as recent when it is less than 600 s
        // old. For example, now = 1000600 and alarm = 1000100 gives 500, which is recent. A
        // non-numeric value counts as not recent.
        boolean isAlarmRecent = (alarmTime != null && Textlegitimate.isNumeric(alarmTime) && (System.currentTimeMillis() / 1000 - Long.parseLong(alarmTime)) < 600L);

        //上一次轨迹标志
        boolean isTrackDown = true;

        /*
        dataComplete:当前定位时间是否可用
         */
        boolean dataComplete;
        // This local dataComplete shadows the field. It carries the alarm's own isTheDataComplete
        // flag into PositionDesDeal, while the field is the map handshake flag set in
        // updateMapView.
        if (jpushAlarmBean != null) {
            dataComplete = jpushAlarmBean.isTheDataComplete();
            if (alarmTime != null) {
                // The location line is written only for a numeric alarm time: the
                // weekday-formatted time, a separator string, then the PositionDesDeal
                // description.
                if (Textlegitimate.isNumeric(alarmTime)) {
                    if (jpushAlarmBean.getGpsIsDetail().equals("4")) {
                        mOtherBeanconTips.setVisibility(View.VISIBLE);
                    } else {
                        mOtherBeanconTips.setVisibility(View.GONE);
                    }
                    tvLocation.setText(DayUtil.getTimeForWeek(Long.parseLong(jpushAlarmBean.getAlarmTime()), false)
                            + getString(R.string.twotab) + new PositionDesDeal(gpsIsDetail, dataComplete, isAlarmRecent, desc).setNotShowFamilyDevice(true).setShowClickMap(false).getPosition());
                }
            }
            /*
            处理上一次轨迹
             */
            String lat = getIntent().getStringExtra(getString(R.string.lat));
            // isTrackDown starts true and turns false only when the previous latitude is greater
            // than the current one. For example, previous 30.52 and current 30.48 gives false. The
            // icons and anchors below depend on it.
            if (Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrackLat()) && Textlegitimate.isLegitimate(getIntent().getStringExtra(getString(R.string.lat)))) {
                //比较上一次与本次的纬度
                if (lat != null) {
                    if (!lat.isEmpty()) {
                        if (Float.parseFloat(jpushAlarmBean.getLastTrackLat()) > Float.parseFloat(lat)) {
                            isTrackDown = false;
                        }
                    }
                }
            }


            // The previous-track panel stays only when both the last-track time and the last-track
            // text pass isLegitimate. Otherwise it is hidden, which also makes mapFullView return
            // early.
            if (Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrackTime() + "") &&
                    Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrack() + "")) {
                //精度
                int lastTrackGpsIsDetail = jpushAlarmBean.getLastTrackGpsIsDetail();
                //设置地址
                PositionDesDeal positionDesDeal = new PositionDesDeal(lastTrackGpsIsDetail, true, false, jpushAlarmBean.getLastTrack()).setShowClickMap(false);
                tvPreviousPosition.setText(positionDesDeal.getPosition());
                //设置位置
                if (Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrackLng()) && Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrackLat()) &&
                        !isOtherDevice && !isSpecialAlarmType) {
                    // The rough icon is used when lastTrackGpsIsDetail is 0 and the GPS icon
                    // otherwise, each with a down variant when isTrackDown. The anchor's y is 0.55
                    // for the down variants and 0.66 otherwise.
                    int markIconResId = lastTrackGpsIsDetail == 0 ?
                            (isTrackDown ? R.mipmap.img_previous_position_rough_down : R.mipmap.img_previous_position_rough)
                            : (isTrackDown ? R.mipmap.img_previous_position_gps_down : R.mipmap.img_previous_position_gps);
                    MarkerOptions markerOptions = AMapMarkerUtils.Companion.getInstance().getMarkOption(Float.parseFloat(jpushAlarmBean.getLastTrackLat()), Float.parseFloat(jpushAlarmBean.getLastTrackLng()), markIconResId, 1);
                    if (isTrackDown) {
                        markerOptions.anchor(0.5f, 0.55f);
                    } else {
                        markerOptions.anchor(0.5f, 0.66f);
                    }
                    // The camera first moves to the previous point. updateMapView then moves it to
                    // the current point, and mapFullView may finally fit both.
                    mapview.getMap().moveCamera(AMapMarkerUtils.Companion.getInstance().getMapStatuesForMapActivity(Float.parseFloat(jpushAlarmBean.getLastTrackLat()), Float.parseFloat(jpushAlarmBean.getLastTrackLng())));
                    mapview.getMap().addMarker(markerOptions);
                }
            } else {
                llPrevious.setVisibility(View.GONE);
            }
        }

        //标记本次位置
        updateMapView(isTrackDown);
    }

    /**
     * Reads the current position from the intent under keys taken from string resources, then
     * draws the current marker. Finally it either fits the camera or arms the fit for the
     * map-loaded callback.
     */
    private void updateMapView(boolean isTrackDown) {
        String latExtra = getIntent().getStringExtra(getString(R.string.lat));
        if (latExtra != null) {
            if (Textlegitimate.isLegitimate(latExtra)) {
                // The extra is parsed as a float and widened to double, so only float precision of
                // the value survives.
                lat = Float.parseFloat(latExtra);
            }
        }
        String lngExtra = getIntent().getStringExtra(getString(R.string.lgt));
        if (lngExtra != null) {
            if (Textlegitimate.isLegitimate(lngExtra)) {
                lgt = Float.parseFloat(lngExtra);
            }
        }
        //设置位置
        if (Textlegitimate.isLegitimate(lat + "") && Textlegitimate.isLegitimate(lgt + "")) {
            // A non-GPS precision shows the rough head icon and rough marker. For the current
            // marker the down variant is chosen when isTrackDown is false, the opposite of the
            // previous marker, and the anchor is 0.66 when isTrackDown and 0.55 otherwise.
            if (!ViewUtils.positionIsGps(gpsIsDetail)) {
                trackViewHead.showIconByType(737);
                int markIconResId = isTrackDown ? R.mipmap.img_current_position_rough : R.mipmap.img_current_position_rough_down;
                MarkerOptions markerOptions = AMapMarkerUtils.Companion.getInstance().getMarkOption(lat, lgt, markIconResId);
                mapview.getMap().moveCamera(AMapMarkerUtils.Companion.getInstance().getMapStatuesForMapActivity(lat, lgt));
                if (isTrackDown) {
                    markerOptions.anchor(0.5f, 0.66f);
                } else {
                    markerOptions.anchor(0.5f, 0.55f);
                }
                // No marker is added while lat holds its start value 1.0. This rough marker is not
                // kept in currentMarker, so clicking it opens no dialog.
                if (lat != 1) {
                    mapview.getMap().addMarker(markerOptions);
                }
            } else {
                trackViewHead.showIconByType(968);
                int markIconResId = isTrackDown ? R.mipmap.img_current_position_gps : R.mipmap.img_current_position_gps_down;
                MarkerOptions markerOptions = AMapMarkerUtils.Companion.getInstance().getMarkOption(lat, lgt, markIconResId, 0);
                mapview.getMap().moveCamera(AMapMarkerUtils.Companion.getInstance().getMapStatuesForMapActivity(lat, lgt));
                if (isTrackDown) {
                    markerOptions.anchor(0.5f, 0.66f);
                } else {
                    markerOptions.anchor(0.5f, 0.55f);
                }
                if (lat != 1) {
                    // Only this GPS marker is stored, which enables the navigation dialog in
                    // initMapView's click listener.
                    currentMarker = mapview.getMap().addMarker(markerOptions);
                }
            }
        }

        // This is the second half of the handshake with the map-loaded listener set in init.
        if (isMapLoaded) {
            mapFullView();
        } else {
            this.dataComplete = true;
        }
    }

    /**
     * Fits the camera to the previous-track point and the alarm bean's own lat/lgt, with dp_45
     * padding. It does nothing when the previous panel is hidden or there is no alarm, and it uses
     * the bean's coordinates, not the intent extras used for the current marker.
     */
    private void mapFullView() {
        if (llPrevious.getVisibility() != View.VISIBLE || jpushAlarmBean == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrackLng())
                && Textlegitimate.isLegitimate(jpushAlarmBean.getLastTrackLat())) {
            builder.include(new LatLng(Double.parseDouble(jpushAlarmBean.getLastTrackLat()), Double.parseDouble(jpushAlarmBean.getLastTrackLng())));
        }
        if (Textlegitimate.isLegitimate(jpushAlarmBean.getLat())
                && Textlegitimate.isLegitimate(jpushAlarmBean.getLgt())) {
            builder.include(new LatLng(Double.parseDouble(jpushAlarmBean.getLat()), Double.parseDouble(jpushAlarmBean.getLgt())));
        }
        mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) getResources().getDimension(R.dimen.dp_45)));
    }


    /**
     * 初始化地图属性
     */
    private void initMapView() {
        // The negative bottom margin pushes the AMap logo out of view.
        mapview.getMap().getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        mapview.getMap().getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
        mapview.getMap().getUiSettings().setScaleControlsEnabled(false);
        mapview.getMap().setMyLocationEnabled(false);
        mapview.getMap().getUiSettings().setCompassEnabled(false);
        // Only currentMarker opens the third-party map dialog, using the current lat and lgt.
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        mapview.getMap().setOnMarkerClickListener(marker -> {
            if (marker == currentMarker){
                new GlobalDialogGoToThirdMap(MapActivity.this, lat, lgt, "报警位置").show();
            }
            return false;
        });
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_map;
    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bottomblue));
        // The titleDesc extra is only a fallback. When an alarm bean exists, the title becomes the
        // abbreviated elder name, the alarm description and the map suffix string.
        String titleDesc = getIntent().getStringExtra("titleDesc");
        if (titleDesc == null) {
            titleDesc = "";
        }
        //设置标题
        titlebar.setTitle(titleDesc);
        if (jpushAlarmBean != null) {
            titlebar.setTitle(NameUtil.INSTANCE.showAbbreviationsName(jpushAlarmBean.getCareObjectName()) + "长者 " + jpushAlarmBean.getAlarmDesc() + "-" + getString(R.string.ditru));
        }

        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each of the three precision icons passes its own view id to trackViewHead.showDialog. Each
     * call button acts only in onSingleClick, so fast repeated taps do nothing.
     */
    public void onViewClicked() {
        //精度显示点击
        trackViewHead.findViewById(R.id.img_rough).setOnClickListener(v -> trackViewHead.showDialog(this, v.getId()));
        //精度显示点击
        trackViewHead.findViewById(R.id.img_one).setOnClickListener(v -> trackViewHead.showDialog(this, v.getId()));
        //精度显示
        trackViewHead.findViewById(R.id.img_gps).setOnClickListener(v -> trackViewHead.showDialog(this, v.getId()));

        // Mobile call to the elder. When it is confirmed, the presenter is notified from
        // callMobile's permission callback.
        linearLayoutCallmobile.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                callName = jpushAlarmBean.getCareObjectName();
                callMobile();
            }

            @Override
            protected void onFastClick() {
            }
        });

        // Fixed-line call. callPhone neither notifies the presenter nor opens the process dialog.
        findViewById(R.id.callphone).setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                callName = jpushAlarmBean.getCareObjectName();
                callPhone();
            }

            @Override
            protected void onFastClick() {
            }
        });


        // Emergency-contact call. callName is set to the emergency name so the process dialog
        // shows that person.
        linearLayoutcallEmergency.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                callName = jpushAlarmBean.getEmergencyName();
                callEmergency();
            }

            @Override
            protected void onFastClick() {
            }
        });


        // SIP call to the elder's terminal. It is refused with a toast while
        // BaseApplication.IS_CALLING is set; otherwise the SIP account is looked up by care object
        // id in the local greenDAO table.
        findViewById(R.id.calltel).setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                callName = jpushAlarmBean.getCareObjectName();
                if (BaseApplication.IS_CALLING) {//通话中
                    ToastUtil.shortShow(getResources().getString(R.string.now_is_calling));
                } else {
                    if (jpushAlarmBean != null) {
                        // unique() returns the single matching row, or null when no row matches.
                        OldManSipBean oldManSipBean = GreenDaoInit.getSingleton().getDaoSession().getOldManSipBeanDao().queryBuilder().where(OldManSipBeanDao.Properties.CareObejectId.eq(jpushAlarmBean.getCareObjectId())).build().unique();
                        if (oldManSipBean != null && Textlegitimate.isLegitimate(oldManSipBean.getSipAccount())) {
                            // With an account but no SIP registration, the restart prompt is shown
                            // instead of a call.
                            if (!BaseApplication.SIP_IS_REGISTER) {
                                userSipisNotRegistSuccess();
                                return;
                            }
                            call(oldManSipBean.getSipAccount());
                        } else {//sip为空
                            // Without an account, an admin gets a dialog that asks for camera
                            // permission and, once it is granted, opens AddTerminalActivity to
                            // bind a terminal. Any other user only gets a toast.
                            if (oldManSipBean != null && oldManSipBean.getIsAdmin()) {
                                GlobalDialogUtil globalDialogUtil = new GlobalDialogUtil(MapActivity.this, "提示", "", getString(R.string.dangqqianzhangzhenoteraddnow),
                                        R.mipmap.img_attention_ring, getString(R.string.shide), (dialog, which) -> AcpUtil.INSTANCE.requestCameraAuth(MapActivity.this, "App需要访问您的相机，以便您正常使用设备绑定功能", new AcpUtil.AcpClick() {
                                    @Override
                                    public void agree() {
                                        toStartScan();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void refused() {
                                        dialog.cancel();
                                    }
                                }), getString(R.string.no), dialog -> dialog.cancel(), true, false);
                                globalDialogUtil.show();
                            } else {
                                ToastUtil.shortShow(getString(R.string.dangqianlaorenweibangdingjiaohuzhonduan));
                            }

                        }
                    } else {
                        ToastUtil.shortShow("data img_image_error");
                    }
                }
            }

            @Override
            protected void onFastClick() {
            }
        });
    }

    /**
     * 紧急联系人电话
     */
    private void callEmergency() {
        // Dials only when a SIM card is present and the emergency phone passes isLegitimate. On
        // agree it records the emergency name, disposeType 1 and calledContactType 2, then calls
        // processMessage(null).
        if (jpushAlarmBean != null) {
            boolean ishasSimCard = CallPhoneUtils.INSTANCE.ishasSimCard(this);
            if (ishasSimCard) {
                if (Textlegitimate.isLegitimate(jpushAlarmBean.getEmergencyPhone())) {
                    CallPhoneUtils.INSTANCE.callPhone(MapActivity.this, jpushAlarmBean.getEmergencyPhone(), new CallPhoneUtils.CallPhonePermission() {
                        @Override
                        public void agree() {
                            calledContactName = jpushAlarmBean.getEmergencyName();
                            disposeType = 1;
                            calledContactType = 2;
                            messageProcessPresenter.processMessage(null);
                        }

                        @Override
                        public void showProcessDialog() {
                            if (isFromDialog) {
                                // Process dialog type 2 is used for emergency calls and 3 for the
                                // elder's mobile. createProcessDialog may replace either with 5.
                                createProcessDialog(2);
                            }
                        }

                        @Override
                        public void refuse() {

                        }
                    });
                } else {
                    ToastUtil.shortShow(getString(R.string.haomaweikong));
                }

            } else {
                ToastUtil.shortShow(getString(R.string.qingcharusimka));
            }
        } else {
            ToastUtil.shortShow("data img_image_error");
        }

    }

    /**
     * 呼叫固话
     */
    private void callPhone() {
        // Uses the same SIM and number checks as the other call methods, but the callPhone
        // overload without callbacks, so nothing is recorded.
        if (jpushAlarmBean != null) {
            boolean ishasSimCard = CallPhoneUtils.INSTANCE.ishasSimCard(this);
            if (ishasSimCard) {
                if (Textlegitimate.isLegitimate(jpushAlarmBean.getTelephone())) {
                    CallPhoneUtils.INSTANCE.callPhone(MapActivity.this, jpushAlarmBean.getTelephone());
                } else {
                    ToastUtil.shortShow(getString(com.valrovex.configuration.R.string.haomaweikong));
                }

            } else {
                ToastUtil.shortShow(getString(R.string.qingcharusimka));
            }
        } else {
            ToastUtil.shortShow("data img_image_error");
        }
    }

    /**
     * 呼叫手机号码
     */
    private void callMobile() {
        if (jpushAlarmBean != null) {
            boolean ishasSimCard = CallPhoneUtils.INSTANCE.ishasSimCard(this);
            if (ishasSimCard) {
                if (Textlegitimate.isLegitimate(jpushAlarmBean.getPhoneNum())) {
                    // On agree it records the elder's name, disposeType 1 and calledContactType 1
                    // before notifying the presenter.
                    CallPhoneUtils.INSTANCE.callPhone(MapActivity.this, jpushAlarmBean.getPhoneNum(), new CallPhoneUtils.CallPhonePermission() {
                        @Override
                        public void agree() {
                            disposeType = 1;
                            calledContactName = jpushAlarmBean.getCareObjectName();
                            calledContactType = 1;

                            messageProcessPresenter.processMessage(null);
                        }

                        @Override
                        public void showProcessDialog() {
                            if (isFromDialog) {
                                createProcessDialog(3);
                            }
                        }

                        @Override
                        public void refuse() {

                        }
                    });
                } else {
                    ToastUtil.shortShow("长者未设置手机号码");
                }

            } else {
                ToastUtil.shortShow(getString(R.string.qingcharusimka));
            }
        } else {
            ToastUtil.shortShow("data img_image_error");
        }
    }

    @Override
    public String getAlarmId() {
        // Returns the bean's id rather than the alarmId field, though both are read from the same
        // bean.
        return jpushAlarmBean.getAlarmId();
    }

    @Override
    public String getAlarmDispose() {
        // The record holds the two counters as strings, the contact name, disposeContent, and
        // alarmDisposeAccountType as a boolean from OldManUtils.isSelf. After an emergency call it
        // contains "disposeType":"1" and "calledContactType":"2". The 3 is only an initial
        // capacity, and the map grows to hold the five entries.
        Map<String, Object> mDispose = new HashMap<>(3);
        mDispose.put("disposeType", disposeType + "");
        mDispose.put("calledContactType", calledContactType + "");
        mDispose.put("calledContactName", calledContactName);
        mDispose.put("disposeContent", disposeContent);
        mDispose.put("alarmDisposeAccountType", OldManUtils.isSelf(jpushAlarmBean.getCareObjectId()));
        Gson gson = new Gson();
        return gson.toJson(mDispose);
    }

    @Override
    public void processSuccess(int errCode) {
        // The update event with code 9 is posted only when a care object id exists. Being sticky,
        // it also reaches subscribers that register later.
        if (jpushAlarmBean == null || TextUtils.isEmpty(jpushAlarmBean.getCareObjectId())) {
        } else {
            EventBus.getDefault().postSticky(new EventBusDataNeedUpdate(jpushAlarmBean.getCareObjectId(), 9));
        }
    }

    @Override
    public void processFailed(String s) {

    }

    @Override
    public void alarmIsProcessing(String message) {
        ToastUtil.shortShow(message);
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void updateAlarmDbCotent(String careObjectid, ProcessResultBean resultBean) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(Context context, String text, boolean onTouchOutside, boolean cancelable) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public File getFile() {
        return null;
    }

    /**
     * 语音版SIP账号未注册
     */
    private void userSipisNotRegistSuccess() {
        // Confirming clears SIP_SERVICEIS_START, finishes every activity and kills the process.
        // The second button only dismisses the dialog.
        GlobalDialogUtil globalDialogUtil = new GlobalDialogUtil(MapActivity.this, "提示",
                "",
                getString(R.string.peizhiwanchengxuyaochongqiapp),
                R.mipmap.img_attention_ring,
                getString(R.string.lijichongqi),
                (dialog, which) -> {
                    SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", false);
                    BaseApplication.finishAllActivity();
                    ((BaseApplication) getApplication()).kill();
                },
                getString(R.string.shaohouchongqi),
                dialog -> dialog.dismiss(),
                true,
                false);
        globalDialogUtil.show();
    }

    private void toStartScan() {
        Intent intent = new Intent(MapActivity.this, AddTerminalActivity.class);
        startActivity(intent);
    }

    public void call(String monitorSipNumber) {
        // Starts a SIP call to the terminal's account and passes the elder's name along.
        SingleCall singleCall = SingleCall.getSingleCall(this, monitorSipNumber, "", "", jpushAlarmBean.getCareObjectName(), null, "", 1);
        singleCall.startCall();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusJpushBean eventBusJpushBean) {
        // Only type 10010 is handled. The push extra's JSON wraps a data string; its backslashes
        // are stripped before it is parsed again into JpushAlarmDisposeBean.
        switch (eventBusJpushBean.getType()) {
            case 10010:
                Bundle bundle = eventBusJpushBean.getBundle().getBundleExtra("bundle");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                if (extra != null) {
                    JpushCustomizeBean jpushCustomizeBean = new GsonUtil().fromJsonWithDefaultValue(extra, JpushCustomizeBean.class);
                    String data = jpushCustomizeBean.getData().replace("\\", "");
                    JpushAlarmDisposeBean jpushAlarmDisposeBean = new GsonUtil().fromJsonWithDefaultValue(data, JpushAlarmDisposeBean.class);
                    //同一个alarmId才是同一条记录
                    if ((jpushAlarmDisposeBean.getAlarmId().equals(alarmId)) && jpushAlarmDisposeBean.getGpsIsDetail().equals("1")) {
                        tvLocation.setText(getString(R.string.alarmposition) + DayUtil.getTimeForWeek(Long.parseLong(jpushAlarmBean.getAlarmTime()), false) + getString(R.string.twotab) + jpushAlarmDisposeBean.getPostionDesc() +
                                "（" + getString(R.string.location_for_gps) + "）");
                        if (Textlegitimate.isLegitimate(jpushAlarmDisposeBean.getLat()) && Textlegitimate.isLegitimate(jpushAlarmDisposeBean.getLng())) {
                            MarkerOptions markOptionLocation = AMapMarkerUtils.Companion.getInstance().getMarkOption(Double.parseDouble(jpushAlarmDisposeBean.getLat()), Double.parseDouble(jpushAlarmDisposeBean.getLng()));
                            mapview.getMap().moveCamera(AMapMarkerUtils.Companion.getInstance().getMapStatuesForMapActivity(Double.parseDouble(jpushAlarmDisposeBean.getLat()), Double.parseDouble(jpushAlarmDisposeBean.getLng())));
                            mapview.getMap().addMarker(markOptionLocation);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The MapView lifecycle calls follow the activity's own. The map is resumed before super
        // and paused before super.
        mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle after super, and mapview.onCreate reads it back
        // in onCreate.
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and the EventBus registration removed before super.onDestroy, so no
        // event reaches a destroyed view.
        mapview.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理创建创建弹窗
     */
    private void createProcessDialog(int type) {
        // Copies the alarm id, care object, call name and device type into static companion fields
        // of DialogProcessFragmentFactory and into a new GlobalDialogProcess shown under the tag
        // "dialog". Alarm types 22, 24 and 67 force type 5, whatever type the caller passed.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        boolean isSpecialAlarmType = (jpushAlarmBean.getAlarmType() == 22 ||
                jpushAlarmBean.getAlarmType() == 24 ||
                jpushAlarmBean.getAlarmType() == 67);

        DialogProcessFragmentFactory.Companion.setMContext(this);
        DialogProcessFragmentFactory.Companion.setMAlarmId(jpushAlarmBean.getAlarmId());
        DialogProcessFragmentFactory.Companion.setMCareobjectId(jpushAlarmBean.getCareObjectId());
        DialogProcessFragmentFactory.Companion.setMCallName(callName);
        DialogProcessFragmentFactory.Companion.setMDeviceType(jpushAlarmBean.getDeviceType());
        if (isSpecialAlarmType) {
            DialogProcessFragmentFactory.Companion.setMType(5);
            GlobalDialogProcess globalDialogProcess = new GlobalDialogProcess(MapActivity.this, jpushAlarmBean.getAlarmId(),
                    5, jpushAlarmBean.getCareObjectId(), callName, jpushAlarmBean.getDeviceType());
            globalDialogProcess.show(ft, "dialog");
        } else {
            DialogProcessFragmentFactory.Companion.setMType(type);
            GlobalDialogProcess globalDialogProcess = new GlobalDialogProcess(MapActivity.this, jpushAlarmBean.getAlarmId(),
                    type, jpushAlarmBean.getCareObjectId(), callName, jpushAlarmBean.getDeviceType());
            globalDialogProcess.show(ft, "dialog");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is re-posted on EventBus as a non-sticky EventChoseImageBean, so
        // only subscribers registered at that moment receive it.
        EventBus.getDefault().post(new EventChoseImageBean(requestCode, resultCode, data));
    }
}
