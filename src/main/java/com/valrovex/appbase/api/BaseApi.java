/*
 * Builds the app's server and web-page addresses from the root addresses held in static fields of
 * BaseApplication, with the mall and device roots made by removing "locationCare/" from the main
 * root. Every value is computed once, when BaseApi is first loaded. Those roots must therefore be
 * set before any code touches this class, and changing them later does not update these values.
 */
package com.valrovex.appbase.api;

import com.valrovex.appbase.basebase.BaseApplication;

/**
 * Description:
 * 基础接口
 */
public class BaseApi {
    //主接口地址
    public static final String MAIN_API = BaseApplication.BASE_API;

    //商城地址去掉locationCare/
    public static final String MAIN_API_MALL = BaseApplication.BASE_API.replace("locationCare/","");
    //图片地址
    public static final String IMAGE_MAIN_API = BaseApplication.BASE_API_IMAGE;
    //设备设置接口地址(与商城同根)
    public static final String DEVICE_URL_API = MAIN_API_MALL;
    //用户协议等Html5页面根地址
    public static final String MAIN_RESOURCE_API = BaseApplication.BASE_RESOURCE_API;
    //常见问题H5界面URL
    public static final String NOTMAL_QUESTION = BaseApplication.BASE_RESOURCE_API + "app/q&a.html";

    //个人信息收集清单
    public static final String COLLECT_MES = BaseApplication.BASE_RESOURCE_API + "app/personal-collection.html";
    /**
     * Uses the same resource root as the personal-collection page, pointing at the SDK collection
     * page; a null root would be concatenated as the text "null" rather than throwing.
     */
    public static final String COLLECT_MES_TO_THIRD = BaseApplication.BASE_RESOURCE_API + "app/sdk-collection.html";
    //隐私政策
    public static final String POLICY = BaseApplication.BASE_RESOURCE_API + "app/privacyPolicy.html";
    //用户协议
    public static final String USERAGRERMENT = BaseApplication.BASE_RESOURCE_API + "app/userAgreement.html";


    //商城接口
    public static final String mallUrl = "ValroVexStore/#/goods?token=";
    //介绍视频
    public static String INTRODUCTION_VIDEO_URL=BaseApi.MAIN_RESOURCE_API+"app/static/video/intro_function_course.mp4";
    //安装调试视频
    public static String INSTALLATION_VIDEO=BaseApi.MAIN_RESOURCE_API+"app/static/video/install_debug_course.mp4";
    //NBTC2设备安装视频
    public static String INSTALLATION_NBTC2_VIDEO=BaseApi.MAIN_RESOURCE_API+"app/static/video/install_device_nbtc2.mp4";


}
