/*
 * A process-wide proximity-sensor listener that turns distance readings into EventBus events. init
 * takes the application context and SensorManager, then registers this object at normal delay if
 * the device has a proximity sensor; otherwise it shows a toast. After that, onSensorChanged posts
 * EventBusSensorChanged(12) for a zero reading and EventBusSensorChanged(13) for any other. stop
 * unregisters the listener, and because sensorManager is lateinit, it can only run after init.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.voice

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.eventbusbean.EventBusSensorChanged

import org.greenrobot.eventbus.EventBus

//SensorManager
@SuppressLint("StaticFieldLeak")
object SensorMangerLocal : SensorEventListener {

    /*
    * 上下文
    * */
    lateinit var context: Context

    /*
    * 传感器的管理对象SensorManager
    * */
    private lateinit var sensorManager: SensorManager

    /*
    * 距离传感器
    * */
    private var sensor: Sensor? = null

    fun init() {
        context = BaseApplication.getContext()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // checkSensor and getSensorLocal make the same getDefaultSensor(TYPE_PROXIMITY) query, so
        // sensor is non-null when it is registered below.
        if (checkSensor()) {
            sensor = getSensorLocal()
            sensorManager.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } else {
            ToastUtil.shortShow("手机不支持距离传感器")
        }

    }

    /**
     * 检查手机是否有这个传感器
     *
     * @return
     */
    private fun checkSensor(): Boolean {
        return (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null)
    }

    /**
     * 获取手机手持传感器设备
     *
     * @return 如果有的话返回实例, 没有的话返回nul
     */
    private fun getSensorLocal(): Sensor? {
        return sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    /*
    * 传感器发生变化监听
    * */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            val values = event!!.values
            val sensorType = event.sensor.type
            when (sensorType) {
                // Only values[0] is read, and it is compared exactly with 0.0f, so a reading such
                // as 5.0f or 0.1f posts 13.
                Sensor.TYPE_PROXIMITY -> if (values[0] == 0.0f) {//距离为0表示有物体贴近
                    EventBus.getDefault().post(EventBusSensorChanged(12))
                } else {
                    EventBus.getDefault().post(EventBusSensorChanged(13))
                }
                else -> {
                }
            }
        }
    }

    /*
    * 精度发生变化
    * */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * 注销传感器监听
     */
    fun stop() {
        // The lateinit field is read before the safe call, so this throws
        // UninitializedPropertyAccessException if init never ran.
        sensorManager?.unregisterListener(this)
    }
}
