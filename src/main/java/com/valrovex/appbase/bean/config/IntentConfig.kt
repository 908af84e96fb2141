package com.valrovex.appbase.bean.config

/**
 * 用于 Intent 传值的常量工具类
 */
object IntentConfig {

    /**
     * 传值，被照护对象姓名
     */
    const val CAREOBJECTNAME = "careObjectName"

    /**
     *
     * 传值，用户的地址
     */
    const val MANAGER_ADDRESS = "managerAddress"

    /**
     * 传值，被照护对象ID
     */
    const val CAREOBJECTID = "careObjectId"

    /**
     * 传值，身份
     */
    const val IDENTITY = "Identity"

    /**
     * 传值，标志位
     */
    const val FLAG = "flag"

    /**
     * 传值，md5 key
     */
    const val MD5KEY = "md5Key"

    /**
     * 传值，时间戳
     */
    const val TIMESTAMP = "timeStamp"

    /**
     * 上一个页面的 type
     */
    const val AROUTE_TYPE = "ArouteType"

    /**
     * 上一页是主页
     */
    const val AROUTE_TYPE_MAIN = "ArouteTypeMain"

    /**
     * 上一页面是个人中心页
     */
    const val AROUTE_TYPE_MINE = "ArouteTypeMine"

    /**
     *
     * 是否自动结束本页面
     */
    const val IS_AUTO_FINISH = "isAutoFinish"

    /**
     *
     * 打开蓝牙的请求码
     */
    const val REQUEST_CODE_OPENBLE = 0x01

    /**
     * 用户昵称及头像地址的 key
     */
    const val USER_NICKNAME = "userTureName"
    /**
     * Key for the user's avatar address; the doc comment above covers both this key and
     * USER_NICKNAME. The receiving page must read with the same constant that the sending page
     * used, since the extra is looked up by this exact case-sensitive string. The USER_NICKNAME
     * value does not follow its constant name, so always go through the constant rather than
     * retyping either string literal.
     */
    const val USER_NICK_IMAGE_URL = "userNickImageUrl"

    /**
     * PDF 查看类型
     */
    const val PDF_TYPE = "pdfType"

    /**
     * 设备类型
     */
    const val DEVICE_TYPE = "DeviceType"

    /**
     * 当前设备版本是否已是最新版本
     */
    const val IS_LEAST_VRTSION = "isLeastVersion"

    /**
     * PDF 类型的 url
     */
    const val PDFURL = "pdfUrl"

    /**
     * web 页面显示标题
     */
    const val TITLE_NAME = "titleName"

    /**
     * 设备编号
     */
    const val DEVICE_INTER_NUMBER = "DeviceInterNumber"

    /**
     * 设备工作模式中传递的设备类型，方便界面显示
     */
    const val DEVICE_WORK_MODE_DEVICE_TYPE = "deviceType"

    /**
     * 保存看护的结果码
     */
    const val RESULTCODE_SAVE_GUARDCARE = 602

    /**
     * 蓝牙定位器相关的参数
     * MAC
     */
    const val HELP_LOCATOR_MAC = "helpLocatorMac"

    /**
     * 蓝牙定位器相关的参数
     * 名称
     */
    const val HELP_LOCATOR_NAME = "helpLocatorName"

    /**
     * 蓝牙定位器相关的参数
     * 电量
     */
    const val HELP_LOCATOR_POWER = "helpLocatorPower"

    /**
     * 蓝牙定位器相关的参数
     * imei号
     */
    const val HELP_LOCATOR_IMEI = "helpLocatorImei"

    /**
     * 蓝牙定位器相关的参数
     * 版本号
     */
    const val HELP_LOCATOR_VERSION = "helpLocatorVersion"

    /**
     * 蓝牙定位器相关的参数
     * 模式
     */
    const val HELP_LOCATOR_MODE = "helpLocatorMode"

    /**
     * 蓝牙定位器相关的参数
     * 采集间隔
     */
    const val HELP_LOCATOR_ITERANUMBER = "helpLocatorIteraNumbwe"

    /**
     * 蓝牙定位器相关的参数
     * 卡片ID
     */
    const val HELP_LOCATOR_CARDID = "helpLocatorCardId"
}
