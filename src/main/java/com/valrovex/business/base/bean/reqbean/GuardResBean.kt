/*
 * Holds a guard home response: status and msg strings plus a body with paging counters, device and
 * track status codes, care-object identity fields and a list of entries. Each ListBean entry keeps
 * its recordType, time, message type and a raw data string. The nested DataBean, AlarmContentBean
 * and GuardUserMesBean classes describe shapes that string may carry, each tagged in its KDoc with
 * recordType values, but nothing here decodes it. A few getters reshape values on read: names go
 * through toNameShort, and body temperature gains a unit or a fallback message.
 */
package com.valrovex.business.base.bean.reqbean

import android.text.TextUtils
import com.valrovex.appbase.tools.util.toNameShort

/**
 * @Description 守护首页内容
 */
class GuardResBean {
    var status: String? = null
    var msg: String? = null
    /**
     * Null when the response carries no body, so readers check it before reaching list or the
     * counters.
     */
    var body: BodyBean? = null

    class BodyBean {
        /**
         * Nullable, so an absent list (null) and an empty page (empty list) are distinct cases.
         */
        var list: List<ListBean>? = null
        var bandTime: Int = 0
        var ps: Int = 0
        var cp: Int = 0
        var totalCount: Int = 0
        var firstData: Int = 0
        var lastData: Int = 0
        var totalPage: Int = 0
        var deviceEnergyStatus: Int = 0

        //未读轨迹类型：1:告警数；2:拜访数；3:随访数
        var trackUnReadCount: Int = 0
        var realTimeTrackStatus: Int = 0

        var careObjectId: String? = null
        var accountId: String? = null
        var familyId: String? = null
        /**
         * Unlike careObjectName in GuardUserMesBean, this name has no getter, so it reads back
         * exactly as stored, without toNameShort.
         */
        var carObjectName: String? = null
        var timeCycle:Float = 0.0f
        var address: String? = null

        /**
         * One entry of body.list; localUnderHead and localNumber default to false and 0 when
         * nothing sets them.
         */
        class ListBean {
            /**
             * 轨迹内容
             *   recordType==STROKE_5(图片+文本)
             *   recordType==POSITION_6(关怀位置)
             *   recordType==VISITWORKSTART_9(关怀开始)
             *   recordType==SIGNINVISIT_10(关怀中)
             *   recordType==SIGNOUTVISIT_11(关怀结束)
             *   recordType==FOLLOWUP_12(随访)
             *   recordType==HEARTRATE_13(心率)
             *   recordType==BLOODPRESS_14(血压)
             *   recordType==BLOODOXYGEN_15(血氧)
             *   recordType==BODYTHEMPERATURE_16(体温)
             *   recordType==SLEEP_17(睡眠)
             *   recordType==INTEGRITY_18(轨迹完整率)
             *   recordType==STEP_19(步数)
             */
            var recordType: Int? = 0
            /**
             * createTime, recordType and messageType are nullable yet default to 0, so an unset
             * value reads 0 while an explicit null stays null; readers must handle both.
             */
            var createTime: Long? = 0
            var messageType: Int? = 0
            /**
             * Non-null and defaulting to empty, so a missing payload reads as "" rather than null;
             * the nested classes below describe what it may hold.
             */
            var data: String = ""
            // 绑定设备的信息 是否是本地轨迹的的数据
            var localUnderHead: Boolean = false

            //每条数据的编号
            var localNumber: Int = 0

            /**
             * recordType==STROKE_5(图片+文本)
             */
            class DataBean {
                // Int32数字枚举0:写字1:语音(暂时用不到了)
                var trackType: Int = 0
                //	轨迹信息ID
                var trackId: String? = null

                //轨迹交互未读总数
                var interactiveUnReadCount: Int = 0

                // 交互内容
                var interactiveList: MutableList<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean>? = null

                // 设备轨迹集合
                var deviceTrackList: MutableList<DeviceTrackListBean>? = null


                /**
                 * One device track entry combining location, vital signs, alarm reason and
                 * display-state flags; most flags are Int codes rather than Booleans, with
                 * meanings given in their comments.
                 */
                class DeviceTrackListBean {

                    var trackId: String? = null
                    var deviceIterationNumber: String? = null
                    var iotDeviceId: String? = null
                    var createTime: Long = 0
                    //读取记录状态（轨迹未有数据的时候，此值为空）
                    var readAccount: String? = null

                    /**
                     * The getter keeps null as null and runs any other stored value through
                     * toNameShort on every read, so the backing field keeps the value as set while
                     * readers only see the shortened form.
                     */
                    var handleName: String? = null
                        get() = field?.let { toNameShort(it) }

                    //创建时间
                    var recordTime: Long = 0
                    //修改时间
                    var updateTime: Long = 0
                    //轨迹id(第一个跟随人也就是注册手机号产生的轨迹id，其他跟随人都是要修改第一跟随人的轨迹Id绑定字段字段)
                    var trackOpenId: String? = null
                    var trackGroupId: String? = null
                    //1:肢体关怀设备2：绑定手机3:固话4:语音亲情帐号5:牵手宝6:腕表7:项链
                    //数据类型:1:地址,2:肢体关怀设备,3:绑定手机,4:固话,5:语音亲情账号,6:情侣佩戴的腕表,7:情侣佩戴的项链
                    var deviceType: Int = 0
                    var deviceTypeDesc: String? = null
                    var lat: String? = null
                    var lng: String? = null
                    var latPrimitive: String? = null
                    var lngPrimitive: String? = null
                    //1高德2GCJ-02(火星坐标)3BD-09(百度坐标)
                    var coordsys: Int = 1
                    //内容
                    var content: String? = null
                    //设备位置状态，1在家，2在户外
                    var deviceStatus: Int = 0
                    //记录类型
                    //recordType 表示某条轨迹为位置轨迹  值为0
                    //recordType 表示某条轨迹为（手机端）文字消息 值为1
                    //recordType 表示某条轨迹为语音消息 值为2
                    //recordType 表示某条轨迹为图片消息 值为3
                    //recordType 表示某个点到另外一个点 值为4
                    //recordType 保存图片 值为5
                    //recordType 保存值是 6  : 位置轨迹被修改后，保存两条轨迹
                    //recordType 保存值是 7  : 固定短信
                    //recordType 保存值是 8  : 亲情圈申请
                    //recordType 保存值是 9  : 关怀开始
                    //recordType 保存值是 10 : 关怀中
                    //recordType 保存值是 11 : 关怀结束
                    //recordType 保存值是 12 : 员工随访
                    //recordType 保存值是 13 : 员工心率
                    //recordType 保存值是 14 : 员工血压
                    //recordType 保存值是 15 : 员工血氧
                    //recordType 保存值是 16 : 员工体温
                    //recordType 保存值是 17 : 员工睡眠
                    //recordType 保存值是 18 : 员工轨迹完整度
                    var recordType: Int = 0
                    //建立关系的ID
                    var areaId: Any? = null
                    //位置状态中文描述
                    var positionStatus: String? = null
                    //是否否在固定的区域内外
                    var isShow: Int = 0
                    //位置轨迹描述
                    var positionDesc: String? = null
                    var reportPositionDesc: String? = null
                    var devicePosition: String? = null
                    //是否是在家活动（当此值为1时，代表此用户属于在家活动范围，为0时，代表在家活动范围未开启）
                    var isOnHome: Int = 0
                    //是否是人体热感应(狗宝腕表)（值为1时：代表传感器有变化，需要提示）（值为0时：代表传感器无变化或者未安装传感器）
                    var isHumitureSensor: Int = 0
                    //温度
                    var temperature: String? = null
                    //湿度
                    var humidity: String? = null
                    //肢体按摩(喘息)设备是否在户外，值为1时代表在户外，值为0时，代表在室内
                    var isOutDoor: Int = 0
                    //是否开启户外范围监控（当此值为1时，代表是否开启户外位置监控，为0时，代表是否开启户外位置监控未开启）
                    var isOwnArea: Int = 0
                    //警报类型1低电量提示2设备固件损坏3自动安装固件成功4老人心跳异常(心率) 5主动请求心率6水杯提醒 7 久坐提醒 8定制的久坐提醒
                    var reportReason: Int = 0
                    //设备电量
                    var power: Int = 0
                    //用于上报地址
                    var useType: Int = 0


                    // 是否是 运动中测量（当此值为1时，代表运动检测。）
                    var isExerciseMeasure: Int = 0


                    // 是否是 狗宝运动中测量
                    var isAppletsMeasure: Int = 0


                    // 血压
                    var diastolicPressure: Int = 0
                    /**
                     * Vital readings are plain Ints defaulting to 0, so an absent reading cannot
                     * be told apart from a stored 0.
                     */
                    var systolicPressure: Int = 0
                    var heartRate: Int = 0
                    var bloodOxygen: Int = 0
                    /**
                     * Declared val with a null initializer, so Kotlin code has no setter for it.
                     * The getter returns the fixed no-temperature message when the field is null
                     * or empty, and otherwise appends the unit, e.g. "36.5" reads as "36.5℃".
                     */
                    val bodyTemperature: String? = null
                        get() = if (TextUtils.isEmpty(field)) "佩戴接触不足30分钟，未测出体温" else "$field℃"

                    var bloodGlucose: Float = 0.0f
                    var uricAcid: Int = 0

                    var gpsIsDetail: Int = 0
                    var sphygmomanometerStatus: Int = 0

                    // 是否需要校准：1：需要，其他不需要校准
                    var isIntact: Int = 0

                    /**
                     * 返回是否需要校准
                     */
                    fun isTheDataComplete(): Boolean {
                        //完整数据，是否需要校准
                        return isIntact == 1
                    }

                    //血氧显示状态 1：丢弃显示 其他：显示
                    var bloodOxygenIsShow: Int = 0
                    //体温显示状态 1：丢弃显示 其他：显示
                    private var bodyTemperatureIsShow: Int = 0

                    /**
                     * Returns true for any nonzero code (1, 2, …) and false only for 0. The field
                     * is private with no other accessor, so this method is the only way to read
                     * it.
                     */
                    fun bodyTemperatureIsShowBoolean(): Boolean {
                        return bodyTemperatureIsShow != 0
                    }

                    //心率显示状态 1：丢弃显示 其他：显示
                    var heartRateIsShow: Int = 0
                    //血压显示状态 1：丢弃显示 其他：显示
                    var bloodPressureIsShow: Int = 0
                    var deviceStatusIsShow: Int = 0
                    var deviceStatusDuration: Double = 0.0

                    //是否是触电调温电源模型计算的值
                    var electricityMode: Int? = 0

                    /**
                     * Nullable with a 0 default like electricityMode and unCalibratedDayNum, so
                     * readers see 0 when unset and must still allow for null.
                     */
                    var trackEndTime: Long? = 0


                    var unCalibratedDayNum: Int? = 0
                }

            }


            /**
             * recordType==POSITION_6(关怀位置)
             */
            class AlarmContentBean {
                /**
                 * Flat alarm record of ids, type, time, content and counters; unlike
                 * DeviceTrackListBean it defines no custom getters, so every value reads back as
                 * stored.
                 */
                var recordId: String? = null
                var careObjectId: String? = null
                var recordType: Int = 0
                var recordTime: Long = 0
                var content: String? = null
                var unReadCount: Int = 0
                var recordCount: Int = 0
                var interactiveUnReadCount: Int = 0
                var alarmId: String? = null
                var readAccount: String? = null
                //处理内容：有值：表示已处理，且显示内容；空：表示未处理，不显示内容
                var disposeContent:String = ""
            }

            /**
             * recordType==VISITWORKSTART_9(关怀开始)
             * recordType==SIGNINVISIT_10(关怀中)
             * recordType==SIGNOUTVISIT_11(关怀结束)
             */
            class GuardUserMesBean {
                /**
                 * careObjectName below is non-null and defaults to empty, so its getter always
                 * hands toNameShort a String, an empty one included.
                 */
                var time: Long = 0
                //护理人员名字
                var careObjectName: String = ""
                    get() = toNameShort(field)

                //地址
                var address: String? = ""
            }
        }


    }
}
