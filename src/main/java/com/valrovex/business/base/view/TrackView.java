/*
 * A LinearLayout that combines a map, a header with GPS and rough indicator icons, a "go to last
 * position" button and a navigation label. Only the two-argument constructor inflates the layout,
 * finds these views and creates the TrackViewOne helper that draws markers, so the other
 * constructors leave those fields null. setDate is the main entry point. It shows or hides the
 * header as set by setShowGpsTip, then reads the intent to pick between the marker path through
 * TrackViewOne and the local mapOverView. The lifecycle methods pass calls straight to the map
 * view, so the host must call them from its own matching callbacks.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.TrackCoordinate;
import com.valrovex.business.base.tool.utils.ViewUtils;
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogGoToThirdMap;

import java.util.ArrayList;
import java.util.List;

public class TrackView extends LinearLayout {

    private final Context context;
    public static final int SHOW_MY_POSITON_TYPE = 1;
    public static final int OTHER_POSITON_TYPE = 2;
    public static final int START_POSITON_TYPE = 3;
    public static final int END_POSITON_TYPE = 4;

    public static final int START_POSITONS_TYPE = 5;
    public static final int END_POSITONS_TYPE = 6;

    public static final int START_END_POSITONS_TYPE = 7;
    /**
     * Created in the inflating constructor and bound to the same map view. It owns all marker
     * drawing and the camera fitting for the marker path.
     */
    private TrackViewOne mTrackViewOne;

    /**
     * Passed to TrackViewOne for the location-permission request, so setFragmentActivity should be
     * called before setDate.
     */
    private FragmentActivity fragmentActivity;
    //记录是否显示GPS定位tip
    private boolean mShowGps = true;
    TextureMapView mapview;
    private TextView tv_navigation_desc;
    GpsAndRoughIconView trackViewHead;
    LinearLayout llGoToOldPosition;
    LinearLayout ll_parent;

    public TrackView(Context context) {
        super(context, null);
        this.context = context;
    }

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_track_view, this);
        mapview = findViewById(R.id.mapView);
        tv_navigation_desc = findViewById(R.id.tv_navigation_desc);
        trackViewHead = findViewById(R.id.track_view_head);
        llGoToOldPosition = findViewById(R.id.go_to_old_position);
        ll_parent = findViewById(R.id.ll_parent);
        // Map chrome setup: the logo margin is adjusted, and the zoom buttons, scale bar and
        // compass are all turned off.
        mapview.getMap().getUiSettings().setLogoBottomMargin(-50);
        mapview.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapview.getMap().getUiSettings().setScaleControlsEnabled(false);
        mapview.getMap().getUiSettings().setCompassEnabled(false);
        //设置图标点击事件
        trackViewHead.findViewById(R.id.img_gps).setOnClickListener((view) -> trackViewHead.showDialog(context, view.getId()));
        trackViewHead.findViewById(R.id.img_rough).setOnClickListener((view) -> trackViewHead.showDialog(context, view.getId()));
        trackViewHead.findViewById(R.id.img_one).setOnClickListener((view) -> trackViewHead.showDialog(context, view.getId()));
        //实例化
        mTrackViewOne = new TrackViewOne(context, mapview);
        List<TrackCoordinate> guijiData = new ArrayList<>();
        guijiData.clear();
    }

    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * setDate reads this flag, so it only takes effect when called before setDate.
     */
    public void setShowGpsTip(boolean isShowGps) {
        mShowGps = isShowGps;
    }

    /**
     * @param date   数据
     * @param intent 数据来源
     */
    public void setDate(List<TrackCoordinate> date, Intent intent, int defPositionType) {
        // Reads the flag set by setShowGpsTip; true shows the header, false removes it from
        // layout.
        trackViewHead.setVisibility(mShowGps ? VISIBLE : GONE);
        if (mShowGps) {
            // When the tip is shown, false is written under the mapTipFirstShow key through the
            // shared-preferences editor.
            SpUtils.INSTANCE.getPreferencesEdit().putBoolean("mapTipFirstShow", false);
        }
        // The trackFrom extra defaults to 0. Only the value 2 takes the overview branch; any other
        // value, including a missing extra, takes the marker branch.
        if (intent.getIntExtra("trackFrom", 0) != 2) {
            //默认第一条是最新的数据,判断是GPS,粗略,其他
            if (date.size() > 0) {
                TrackCoordinate trackCoordinate = date.get(0);
                // For a non-GPS latest point, the button turns gray and its click listener is
                // cleared, so tapping it does nothing.
                if (!ViewUtils.positionIsGps(trackCoordinate.isLocateGps())) {
                    trackViewHead.showIconByType(804);
                    llGoToOldPosition.setBackgroundResource(R.drawable.dialog_backgroud_bottom_gray);
                    llGoToOldPosition.setOnClickListener(null);
                } else {
                    //设置去上次位置且事件前往三方地图
                    trackViewHead.showIconByType(968);
                    llGoToOldPosition.setBackgroundResource(R.drawable.button_orange_shape_five);
                    // onFastClick is empty, so rapid repeat taps are ignored. A single tap opens
                    // the third-party-map dialog with the latest point's latitude, longitude and
                    // description.
                    llGoToOldPosition.setOnClickListener(new UnFastClickListener() {
                        @Override
                        protected void onFastClick() {

                        }

                        @Override
                        protected void onSingleClick() {
                            GlobalDialogGoToThirdMap globalDialogGoToThirdMap = new GlobalDialogGoToThirdMap(TrackView.this.context, trackCoordinate.getLat(), trackCoordinate.getLgt(), trackCoordinate.getPositionDesc());
                            globalDialogGoToThirdMap.show();
                        }
                    });
                }
            }
            // After the header is styled, TrackViewOne draws the markers. The button is then shown
            // whether or not it received a listener.
            mTrackViewOne.showContent(fragmentActivity, date, intent);
            llGoToOldPosition.setVisibility(VISIBLE);
            // Only these five type values change the label text; any other value keeps the text
            // from the layout.
            if (defPositionType == 11 || defPositionType == 12 || defPositionType == 13 || defPositionType == 18 || defPositionType == 21) {
                tv_navigation_desc.setText("到设备位置去");
            }
        } else {
            mapOverView(date);
        }
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * For each point whose latitude and longitude are both non-zero, adds the point and its mirror
     * image across the current camera target. The bounds therefore stay centered on that target.
     * Example: target (30, 120) and point (31, 121) add the mirror (29, 119).
     */
    public void mapOverView(List<TrackCoordinate> mTrackCoordinates) {
        LatLngBounds.Builder mLatLng = new LatLngBounds.Builder();
        LatLng cameraTarget = mapview.getMap().getCameraPosition().target;
        for (int i = 0; i < mTrackCoordinates.size(); i++) {
            // A coordinate of exactly 0.0 in either field counts as "no position", and the point
            // is skipped.
            if (mTrackCoordinates.get(i).getLat() == 0.0 || mTrackCoordinates.get(i).getLgt() == 0.0) {
                continue;
            }
            LatLng oneLatLng = new LatLng(mTrackCoordinates.get(i).getLat(), mTrackCoordinates.get(i).getLgt());
            LatLng twoLatLng = new LatLng(cameraTarget.latitude * 2 - oneLatLng.latitude, cameraTarget.longitude * 2 - oneLatLng.longitude);
            mLatLng.include(oneLatLng);
            mLatLng.include(twoLatLng);
        }
        // Registering here replaces any map-loaded listener that was set earlier on this map.
        mapview.getMap().setOnMapLoadedListener(() -> {

        });
    }

    //----------------------------------------------地图生命周期----------------------------------------------
    public void onCreate(Bundle bundle) {
        mapview.onCreate(bundle);
    }

    public void onSaveInstanceState(Bundle outState) {
        mapview.onSaveInstanceState(outState);
    }

    public void mapResume() {
        mapview.onResume();
    }

    public void mapOnpause() {
        mapview.onPause();
    }

    public void destoryMap() {
        mapview.onDestroy();
    }

    public void clearMap() {
    }
    //----------------------------------------------地图生命周期----------------------------------------------

}
