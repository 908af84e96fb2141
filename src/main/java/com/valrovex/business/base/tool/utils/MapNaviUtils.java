/*
 * Checks whether three map apps are installed and opens a driving route in one of them through a
 * deep-link Uri. Each open method builds the Uri text with a StringBuilder and adds origin
 * parameters only when fromLatitude is not 0.0. It always adds the destination, then starts an
 * ACTION_VIEW Intent pinned by setPackage to that app's package. No state is kept; the install
 * checks use the application context, while launches use the context passed in.
 */
package com.valrovex.business.base.tool.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.DeviceUtils;

/**
 * 地图导航工具
 *
 */
public class MapNaviUtils
{
    /**
     * These package names are used both for the install checks below and to pin each navigation
     * intent to its app.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static final String PN_QQ_MAP = "com.tencent.map";

    public static boolean isGdMapInstalled()
    {
        return DeviceUtils.checkAppInstalled( BaseApplication.getContext() , PN_GAODE_MAP );
    }

    public static boolean isBaiduMapInstalled()
    {
        return DeviceUtils.checkAppInstalled( BaseApplication.getContext() , PN_BAIDU_MAP );
    }

    public static boolean isQQMapInstalled()
    {
        return DeviceUtils.checkAppInstalled( BaseApplication.getContext() , PN_QQ_MAP );
    }

    /**
     * 用腾讯地图打开第三方APP
     *  @param mContext            上下文
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param fromName     来源名称
     * @param toLatitude   终点纬度
     * @param toLongitude  终点经度
     * @param toName       终点名称
     */
    public static void openTencentMap( Context mContext , double fromLatitude , double fromLongitude ,
                                       String fromName , double toLatitude , double toLongitude , String toName )
    {
        //用腾讯地图打开
        StringBuilder sb = new StringBuilder( "qqmap://map/routeplan?type=drive&policy=0&referer=APP_REFERER" );
        if( fromLatitude != 0.0 )
        {
            sb.append( "&from=" ).append( fromName ).append( "&fromcoord=" ).append( fromLatitude ).append( "," ).append( fromLongitude );
        }
        sb.append( "&to=" ).append( toName ).append( "&tocoord=" ).append( toLatitude ).append( "," ).append( toLongitude );
        String url = sb.toString();
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setPackage( "com.tencent.map" );
        intent.setData( Uri.parse( url ) );
        // With setPackage, startActivity throws ActivityNotFoundException when that app is missing
        // or cannot handle the Uri. isQQMapInstalled can answer the first case beforehand.
        mContext.startActivity( intent );

    }


    /**
     * 打开高德地图应用
     *  @param mContext            上下文
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param fromName     来源名称
     * @param toLatitude   终点纬度
     * @param toLongitude  终点经度
     * @param toName       终点名称
     */
    public static void openGaoDeNavi( Context mContext , double fromLatitude , double fromLongitude ,
                                      String fromName , double toLatitude , double toLongitude , String toName )
    {
        StringBuilder sb = new StringBuilder( "amapuri://route/plan?sourceApplication=APP_SOURCE" );
        // The origin goes out as sname, slat and slon only when a start latitude is given. The
        // destination always follows, with dev=0 and t=0 appended after it.
        if( 0.0 != fromLatitude )
        {
            sb.append( "&sname=" ).append( fromName ).append( "&slat=" ).append( fromLatitude ).append( "&slon=" ).append( fromLongitude );
        }
        sb.append( "&dlat=" ).append( toLatitude ).append( "&dlon=" ).append( toLongitude ).append( "&dname=" ).append( toName ).append( "&dev=0" ).append( "&t=0" );

        String url = sb.toString();
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setPackage( "com.autonavi.minimap" );
        intent.setData( Uri.parse( url ) );
        mContext.startActivity( intent );
    }

    /**
     * 打开百度地图应用
     *
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param fromName     来源名称
     * @param toLatitude   终点纬度
     * @param toLongitude  终点经度
     * @param toName       终点名称
     */
    public static void openBaiDuNavi( Context mContext , double fromLatitude , double fromLongitude ,
                                      String fromName , double toLatitude , double toLongitude , String toName )
    {
        StringBuilder sb = new StringBuilder( "baidumap://map/direction?mode=driving&" );
        // The base text already ends in '&', so the origin follows it directly. For example, a
        // start at (30.5, 114.3) named A yields
        // ...mode=driving&origin=latlng:30.5,114.3|name:A&destination=...
        if( fromLatitude != 0.0 )
        {
            sb.append( "origin=latlng:" ).append( fromLatitude ).append( "," ).append( fromLongitude )
                    .append( "|name:" ).append( fromName );
        }
        // Coordinates are declared as gcj02, and src carries this app's package name.
        sb.append( "&destination=latlng:" ).append( toLatitude ).append( "," ).
                append( toLongitude ).append( "|name:" ).append( "" )
                .append( "&coord_type=gcj02&src=" + BaseApplication.getContext().getPackageName() );
        String url = sb.toString();
        Intent intent = new Intent( Intent.ACTION_VIEW );
        intent.setPackage( "com.baidu.BaiduMap" );
        intent.setData( Uri.parse( url ) );
        mContext.startActivity( intent );
    }
}
