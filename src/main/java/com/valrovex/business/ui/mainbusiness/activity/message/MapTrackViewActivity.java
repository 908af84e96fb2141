/*
 * Shows a list of track coordinates on a TrackView map. The coordinates arrive as JSON inside the
 * intent's "bundle" extra. They are parsed with Gson and handed to the view along with the intent
 * and an integer trackFrom code. That code also picks the title text and decides whether the GPS
 * tip is hidden. The activity passes create, save-state, resume, pause and destroy on to
 * TrackView, so the map follows the activity's lifecycle.
 */
package com.valrovex.business.ui.mainbusiness.activity.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.NameUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.TrackCoordinate;
import com.valrovex.business.base.view.TrackView;

import java.util.List;

public class MapTrackViewActivity extends BaseActivity {
    private TitleBar titlebar;
    private TrackView trackView;

    /**
     * Intent extra key for the trackFrom code. It is read with default 0, which falls into the
     * final title branch.
     */
    private final String  trackFromTip  = "trackFrom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getContext(), R.color.bottomblue));
        // init must run before trackView.onCreate, because init is what looks up trackView.
        // Calling onCreate first would hit a null field.
        init();
        // Sets the mapTipFirstShow flag to false every time this screen is created.
        SpUtils.INSTANCE.getPreferencesEdit().putBoolean("mapTipFirstShow", false);
        trackView.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both onSaveInstanceState overloads forward to the map, so its state goes into the same
        // outState bundle.
        trackView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        trackView.onSaveInstanceState(outState);
    }

    @Override
    protected void initActivity() {

    }


    private void init() {
        titlebar = (TitleBar) findViewById(R.id.titlebar);
        trackView = (TrackView) findViewById(R.id.trackView);
        // The map is cleared and given this activity before the title and data are set, so the
        // track is drawn onto an empty map.
        trackView.clearMap();
        trackView.setFragmentActivity(this);

        initTitleBar();
        //设置最初的地图位置和标记点
        initData();
    }

    private void initData() {
        int trackFrom = getIntent().getIntExtra(trackFromTip, 0);
        // Codes 11, 12 and 13, the offline, low-battery and suspected-offline alerts named in the
        // title branches, hide the GPS tip.
        if (trackFrom == 11 || trackFrom == 12|| trackFrom == 13){
            trackView.setShowGpsTip(false);
        }
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The "bundle" extra must be present: getBundleExtra returns null when it is missing, and
        // getString would then throw.
        String trackListJson = bundle.getString("trackRecordList");
        List<TrackCoordinate> trackRecord = new GsonUtil().fromJsonWithDefaultValue(trackListJson, new TypeToken<List<TrackCoordinate>>(){}.getType());
        trackView.setDate(trackRecord, getIntent(),trackFrom);
    }

    private void initTitleBar() {
        titlebar.setTitleSize(17f);
        titlebar.setBackgroundColor(getResources().getColor(R.color.bottomblue));
        // The user name is abbreviated by NameUtil before it is placed in any title.
        String userName = NameUtil.INSTANCE.showAbbreviationsName(getIntent().getStringExtra("userName"));
        int trackFrom = getIntent().getIntExtra(trackFromTip, 0);
        // For example, trackFrom 1 gives "查找长者-<name>-查看地图". Any code not listed, including the
        // default 0, uses the real-time-track format.
        if (trackFrom == 10){
            titlebar.setTitle(String.format("%s-%s-查看地图", getString(R.string.home_menu_two), userName));
        }else if (trackFrom == 1){
            titlebar.setTitle(String.format("%s-%s-查看地图", "查找长者", userName));
        }else if (trackFrom == 11){//设备离线提示
            titlebar.setTitle(String.format("%s长者 %s-查看地图", userName, "设备离线提示"));
        }else if (trackFrom == 12){//设备报警电池电量不足提示
            titlebar.setTitle(String.format("%s长者 %s-查看地图", userName, "电池电量不足"));
        }else if (trackFrom == 13){//疑似离线提示
            titlebar.setTitle(String.format("%s长者 %s-查看地图", userName, "疑似离线提示"));
        }else if (trackFrom == 18){//查找设备进入的地图模式
            titlebar.setTitle(String.format("%s-%s-查看地图", "查找设备", userName));
        }else if (trackFrom == 21){//设备故障提示的地图模式
            titlebar.setTitle(String.format("%s长者 %s-查看地图", userName, "设备故障提示"));
        }else {
            titlebar.setTitle(String.format("%s-%s-%s", getString(R.string.home_menu_two), userName, "查看实时轨迹"));
        }
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.back);
        titlebar.setLeftClickListener(view -> finish());
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_map_track_view;
    }

    @Override
    protected void onDestroy() {
        // Each map lifecycle call here runs before the matching super call.
        trackView.destoryMap();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        trackView.mapResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        trackView.mapOnpause();
        super.onPause();
    }
}
