/*
 * Keeps two markers on a map: one for the latest track coordinate and one for the device's own
 * location. Each marker's icon is a bitmap rendered from an inflated info-window layout.
 * showContent is the entry point: it checks coarse location permission and asks for it if missing.
 * The track marker is drawn in every case. Only when permission is granted does it also start
 * locating the device and collect camera bounds. The camera fits both points once the map has
 * loaded and a location fix with an address has arrived; the isMapLoaded and isLocationRequest
 * flags handle whichever of the two comes first. A marker click listener switches each marker
 * between a compact and an expanded look.
 */
package com.valrovex.business.base.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.AcpUtil;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.TrackCoordinate;
import com.valrovex.business.base.tool.utils.ViewUtils;
import com.valrovex.thirdparty.amap.utils.AMapLocationUtil;
import com.valrovex.thirdparty.amap.utils.AMapMarkerUtils;

import java.util.List;

public class TrackViewOne {

    private final Context mContext;
    private final TextureMapView mMapview;
    /**
     * At most one marker of each kind exists, because each rebuild destroys the previous marker
     * before adding the new one.
     */
    private Marker mMarker, mSelfMarker;
    /**
     * Set from element 0 in showPointPosition. makeCustomMarker and the click listener read it, so
     * showPointPosition must run first.
     */
    private TrackCoordinate trackCoordinate;
    /**
     * The expanded texts for the track marker and the self marker, kept so a collapsed marker can
     * be expanded again.
     */
    private String locationDes, showText;
    private boolean mSelfPositionIsShow = false;
    private boolean mInfoWindowIsShow = false;
    /**
     * The own location from the last fix that had an address; 0.0 means no fix yet.
     */
    private double selfLat, selfLgt;
    private boolean directionUp, myDirectionUp;
    /**
     * Set when a fix arrives before the map has loaded, so the load listener knows to fit the
     * camera then.
     */
    private boolean isLocationRequest;
    private boolean isMapLoaded;

    public TrackViewOne(Context context, TextureMapView mapview) {
        mContext = context;
        mMapview = mapview;

        // A click on the track marker switches between a text-free dp_50 icon and the full dp_200
        // description. A click on the self marker switches between the plain GPS icon and the
        // dp_100 address text.
        mMapview.getMap().setOnMarkerClickListener(marker -> {
            if (marker == mMarker) {
                if (mInfoWindowIsShow) {
                    makeCustomMarker("", (int) mContext.getResources().getDimension(R.dimen.dp_50), directionUp, false, false);
                    mInfoWindowIsShow = false;
                } else {
                    makeCustomMarker(locationDes, (int) mContext.getResources().getDimension(R.dimen.dp_200), directionUp, trackCoordinate.isLocateGps() == 4, false);
                    mInfoWindowIsShow = true;
                }
            } else if (marker == mSelfMarker) {
                if (mSelfPositionIsShow) {
                    // Collapses the self marker to the plain GPS icon, anchored at its center.
                    mSelfMarker.getOptions().anchor(0.5f, 0.5f);
                    mSelfMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getBitmap(mContext, R.mipmap.image_gps_positon)));
                    mSelfPositionIsShow = false;
                } else {
                    makeMyCustomMarker(showText, (int) mContext.getResources().getDimension(R.dimen.dp_100), myDirectionUp, false, true);
                    mSelfPositionIsShow = true;
                }
            }
            // Returning true marks every marker click as handled by this listener.
            return true;
        });
    }

    /**
     * @param date 数据
     */
    public void showContent(FragmentActivity fragmentActivity, List<TrackCoordinate> date, Intent intent) {
        int checkPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // If the user refuses, only the track marker is drawn. There is no own location and no
            // bounds fitting in that case.
            AcpUtil.requestLocation(fragmentActivity, "App需要访问您的位置信息，以便在地图上显示您的当前位置", new AcpUtil.AcpClick() {

                @Override
                public void agree() {
                    showPointPosition(date, intent, true);
                    showMyPositon(date, intent);
                    mapOverView(date);
                }

                @Override
                public void refused() {
                    showPointPosition(date, intent, true);

                }
            });
        } else {
            showPointPosition(date, intent, true);
            showMyPositon(date, intent);
            mapOverView(date);
        }
    }

    /**
     * Shared by mapOverView and mapFullView and never reset, so points from repeated calls keep
     * adding to the bounds.
     */
    final LatLngBounds.Builder builder = new LatLngBounds.Builder();

    //地图全部显示
    public void mapOverView(List<TrackCoordinate> mTrackCoordinates) {
        // Only index 0 gets past this check, so at most the latest coordinate enters the bounds.
        // An empty list adds nothing.
        for (int i = 0; i < mTrackCoordinates.size(); i++) {
            if (i != 0) {
                continue;
            }
            // A coordinate with either field exactly 0.0 is not added.
            if (mTrackCoordinates.get(i).getLat() == 0.0 || mTrackCoordinates.get(i).getLgt() == 0.0) {
                continue;
            }
            LatLng oneLatLng = new LatLng(mTrackCoordinates.get(i).getLat(), mTrackCoordinates.get(i).getLgt());
            builder.include(oneLatLng);
        }
        // The own location is included only if a fix has already been stored.
        if (selfLat != 0.0 && selfLgt != 0.0) {
            builder.include(new LatLng(selfLat, selfLgt));
        }
        // When the map finishes loading, the camera is fitted now if a fix already arrived;
        // otherwise the location callback fits it later.
        mMapview.getMap().setOnMapLoadedListener(() -> {
            isMapLoaded = true;
            if (isLocationRequest) {
                mapFullView();
            }
        });
    }

    /**
     * Does nothing until an own location is stored. Adding the same point twice does not change
     * the bounds. The padding is dp_50.
     */
    private void mapFullView() {
        if (selfLat != 0.0 && selfLgt != 0.0) {
            builder.include(new LatLng(selfLat, selfLgt));
            mMapview.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) mContext.getResources().getDimension(R.dimen.dp_50)));
        }
    }

    /**
     * @param date            数据
     * @param isShowDirection 是否展示动表好的方向
     */

    private void showPointPosition(List<TrackCoordinate> date, Intent intent, boolean isShowDirection) {
        // Saved so the click listener can rebuild the marker with the same arrow direction.
        directionUp = isShowDirection;
        String showText;
        // The list must not be empty; its first element is taken as the latest point.
        trackCoordinate = date.get(0);
        showText = trackCoordinate.getTotalPositionDes();
        String time = DayUtil.getTimeForWeek(trackCoordinate.getTime(), false);
        // The expanded text is the formatted time, two spaces, then the full position description.
        locationDes = time + "  " + showText;
        makeCustomMarker(locationDes, (int) mContext.getResources().getDimension(R.dimen.dp_200), isShowDirection, trackCoordinate.isLocateGps() == 4, false);
        mInfoWindowIsShow = true;
        // Centers the camera on the track point at zoom 17.
        mMapview.getMap().moveCamera(AMapMarkerUtils.Companion.getInstance().getMapStatues(trackCoordinate.getLat(), trackCoordinate.getLgt(), 17f));
    }

    /**
     * @param showText  展示的文字
     * @param lifeWidth 文字的长度模式
     */
    private void makeCustomMarker(String showText, int lifeWidth, boolean up, boolean showBeaCon, boolean isMyPosition) {

        MarkerOptions markerOptions = AMapMarkerUtils.Companion.getInstance().getMarkOption(trackCoordinate.getLat(), trackCoordinate.getLgt());//这里定义 marker
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(getInfoWindowView(mContext, showText, lifeWidth, up, showBeaCon, isMyPosition));

        // Sets the anchor so the map point sits 25 px from one edge of the image. Example: a 100
        // px tall bitmap gives modeW = 0.25, so the anchor y is 0.75 when up and 0.25 otherwise.
        float modeW = 25f / bitmapDescriptor.getHeight();
        markerOptions.icon(bitmapDescriptor);
        if (!up) {
            markerOptions.anchor(0.5f, modeW);
        } else {
            markerOptions.anchor(0.5f, 1 - modeW);
        }
        // The old marker is destroyed before the new one is added, so only one track marker
        // remains.
        if (mMarker != null) {
            mMarker.destroy();
        }
        mMarker = mMapview.getMap().addMarker(markerOptions);
    }

    /**
     * 自定义个人所在位置信息头
     *
     * @param showText  展示的文字
     * @param lifeWidth 文字的长度模式
     */
    private void makeMyCustomMarker(String showText, int lifeWidth, boolean up, boolean showBeaCon, boolean isMyPosition) {

        // Same construction as makeCustomMarker, but placed at the own location and stored in
        // mSelfMarker.
        MarkerOptions markerOptions = AMapMarkerUtils.Companion.getInstance().getMarkOption(selfLat, selfLgt);//这里定义 marker
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(getInfoWindowView(mContext, showText, lifeWidth, up, showBeaCon, isMyPosition));

        float modeW = 25f / bitmapDescriptor.getHeight();
        markerOptions.icon(bitmapDescriptor);
        if (!up) {
            markerOptions.anchor(0.5f, modeW);
        } else {
            markerOptions.anchor(0.5f, 1 - modeW);
        }
        if (mSelfMarker != null) {
            mSelfMarker.destroy();
        }
        mSelfMarker = mMapview.getMap().addMarker(markerOptions);
    }

    //生成自定义View 图标
    private View getInfoWindowView(Context mContext, String strMsg, int lifeWidth, boolean up, boolean showBeaCon, boolean isMyPosition) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.linearlayout_info_window, null);
        TextView tvContent = view.findViewById(R.id.tv_content);//内容

        //设置文本
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lifeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tvContent.setLayoutParams(layoutParams);
        // The text is parsed as HTML, so tags such as the bold address in showText are rendered.
        tvContent.setText(Html.fromHtml(strMsg));
        ViewUtils.tipPutItAway(tvContent, tvContent.getText().toString(), isMyPosition);
        //判断箭头是上还是下
        if (up) {//上
            view.findViewById(R.id.gps_location_up).setVisibility(View.GONE);
            view.findViewById(R.id.image_up).setVisibility(View.GONE);
        } else {//下
            view.findViewById(R.id.gps_location_down).setVisibility(View.GONE);
            view.findViewById(R.id.image_down).setVisibility(View.GONE);
        }
        //判断是否展示安信信标
        if (!showBeaCon) {
            view.findViewById(R.id.ll_other_beacon).setVisibility(View.GONE);
        }
        return view;
    }

    //和点位置进行比较，展示哪一种信息
    private void showMyPositon(List<TrackCoordinate> date, Intent intent) {
        // Starts the location helper. Each callback compares the fix with the track point and
        // updates the markers.
        AMapLocationUtil.Companion.getInstance(BaseApplication.getContext(),
                (locationType, gpsAccuracyStatus, latitude, longitude, accuracy, address, aLat, aLgt, errorCode) -> {
                    boolean showPositon = true;
                    // The result is true only when the track point's latitude is strictly less
                    // than the own latitude. Example: track at 30.0 and self at 30.1 give true;
                    // equal latitudes give false.
                    if (date.get(0).getLat() < aLat) {
                        showPositon = true;
                    } else {
                        showPositon = false;
                    }
                    //方向
                    myDirectionUp = showPositon;
                    if (showPositon) {
                        // When true, the track marker is redrawn with the arrow flag false, which
                        // also sets directionUp to false.
                        showPointPosition(date, intent, false);
                    }
                    // With no address, only the direction and the track marker change. The own
                    // location is not stored, no self marker is drawn and the camera is not
                    // fitted.
                    if (address == null) {
                        return;
                    }
                    selfLgt = aLgt;
                    selfLat = aLat;
                    showText = "我在 <b><font font - size=\"16\"  font - color=\"#333333\">" + address + "</font></b> 附近";
                    //添加自己所在位置mark
                    int mLifeWidth = (int) mContext.getResources().getDimension(R.dimen.dp_100);
                    // The self marker is built in its expanded form and flagged as shown, so the
                    // first click collapses it.
                    makeMyCustomMarker(showText, mLifeWidth, showPositon, false, true);
                    mSelfPositionIsShow = true;
                    // If the map has already loaded, the camera is fitted now; otherwise the flag
                    // lets the load listener do it.
                    if (isMapLoaded) {
                        mapFullView();
                    } else {
                        isLocationRequest = true;
                    }
                }).start();
    }

    /**
     * On API levels above LOLLIPOP, the drawable is drawn onto an ARGB_8888 bitmap at its
     * intrinsic size, and a missing drawable gives null. Older levels decode the resource
     * directly.
     */
    private static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(drawableId);
            if (vectorDrawable != null) {
                bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                        vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                vectorDrawable.draw(canvas);
            } else {
                bitmap = null;
            }
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        return bitmap;
    }

}
