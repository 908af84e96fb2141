/*
 * Renders a single footer row for the guard list. The row either counts up while real-time
 * tracking is locating the device, or counts down to the next expected data report. The owner
 * first pushes device battery, band time, report cycle and tracking status through
 * setFootAdapterGlobalMes. onBindViewHolder then picks the mode and starts one RxJava interval,
 * kept in mSubscribe, that updates the TextView each second on the main thread. When the countdown
 * ends, or the locating count passes 180 seconds, a sticky EventBusDataNeedUpdate with code 9 is
 * posted for mCareObjectId; stopTime disposes the running timer.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.TimeUtils
import com.valrovex.business.databinding.UpdeateNextTimeItemBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class GuardFootAdapter(val careObjectId: String, list: List<GuardResBean.BodyBean.ListBean>) :
    GuardAdapter(careObjectId, list) {

    private var mDeviceEnergyStatus = 0 //设备电量状态  0=正常 1=监护手表电量低 2=监护手表已关机 3=求救定位器电量低 4=求救定位器已关机 5=定位手环电量低 6=定位手环已关机
    private var mBandTime = 0L //计算出来 的心跳时间 （时间戳）
    private var mTimeCycle = 0.0 //获取出来的时长
    private var mRealTimeTrackStatus: Long = 3 //实时追踪  0=未开启  1=已开启  3=未绑定

    /**
     * Only stores the values, which take effect on the next bind, so the owner calls this and then
     * rebinds. Until it is called, mRealTimeTrackStatus stays 3 and the row is hidden.
     */
    override fun setFootAdapterGlobalMes(
        deviceEnergyStatus: Int, bandTime: Long, timeCycle: Double, realTimeTrackStatus: Long
    ) {
        mDeviceEnergyStatus = deviceEnergyStatus
        mBandTime = bandTime
        mTimeCycle = timeCycle
        mRealTimeTrackStatus = realTimeTrackStatus
    }


    /**
     * Creation time, in seconds, of the first list entry with messageType 1 and recordType 1, or 0
     * when none matches; recomputed on every bind.
     */
    var openTime: Long = 0
        private set
    private var mTime = 0L
    var timeDownAsc = false // 实时追踪已开启且开启不足三分钟时为 true，显示定位查找计时；否则显示下次数据倒计时
        private set
    /**
     * Holds the one active interval. Both start paths dispose the previous one before creating a
     * new one, so two timers from those paths never write the same TextView.
     */
    private var mSubscribe: Disposable? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UpdeateNextTimeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GuardHeadViewHolder(binding)
    }

    class GuardHeadViewHolder(val binding: UpdeateNextTimeItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Hides the whole row when no device is bound. Otherwise it chooses the locating count-up or
     * the report countdown, then shows the battery tip for any non-zero status.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: GuardHeadViewHolder = holder as GuardHeadViewHolder

        if (mRealTimeTrackStatus == STATUS_NO_DEVICE) { // 设备未绑定，-- 不显示此条目， 1=实时追踪、0=未追踪、3=未绑定
            viewHolder.binding.root.visibility = View.GONE
            return
        }

        viewHolder.binding.root.visibility = View.VISIBLE
        openTime = mList.firstOrNull { it.messageType == 1 && it.recordType == 1 }?.createTime ?: 0
        /**
         * Example: tracking is open and openTime is 100 s ago, giving true. At 180 s or more, or
         * with openTime 0 because no entry matched, the elapsed time is far beyond 180 and the
         * countdown is used instead.
         */
        timeDownAsc =
            mRealTimeTrackStatus == STATUS_OPEN && ((System.currentTimeMillis() / 1000 - openTime) < 3L * 60L //180s
                    )
        /**
         * Seconds already elapsed in locating mode, or seconds left until the next report
         * otherwise.
         */
        mTime =
            if (timeDownAsc) (System.currentTimeMillis() / 1000 - openTime) else getHeartTime()//计算时间
        if (timeDownAsc) { //显示时间为 正在定位查找
            viewHolder.binding.timePre.text = "正在定位查找："
            startDRXtime(
                viewHolder.binding.llTimeDown,
                viewHolder.binding.showLastTime,
                viewHolder.binding.shutdownTips
            )
        } else { //只显示 下次数据上报时间
            viewHolder.binding.timePre.text = "下次数据倒计时："
            startEndTime(
                viewHolder.binding.llTimeDown,
                viewHolder.binding.showLastTime,
                viewHolder.binding.shutdownTips
            )

        }
        when (mDeviceEnergyStatus) {
            0 -> {
                viewHolder.binding.shutdownTips.visibility = View.GONE
            }

            else -> {
                viewHolder.binding.shutdownTips.visibility = View.VISIBLE
            }
        }
    }


    //根据电量状态显示提示，并开始下次数据上报倒计时
    private fun startEndTime(
        llTimeCountdown: LinearLayout, nextTime: TextView, shotdownTip: TextView
    ) {
        llTimeCountdown.visibility = View.VISIBLE
        // Statuses 2, 4 and 6 set the tip, hide the countdown block and return before any timer
        // starts. Low-battery statuses 1, 3 and 5 only set the tip text and fall through to the
        // countdown.
        when (mDeviceEnergyStatus) {
            0 -> {//默认处理
            }

            1 -> {//监护手表电量低提醒
                shotdownTip.text = "当监护手表电量低于3%时将自动关机，请提醒长者及时充电！"

            }

            2 -> {//监护手表关机提示
                shotdownTip.text = "监护手表电量过低，已自动关机，请通知长者及时充电！"
                llTimeCountdown.visibility = View.GONE
                return
            }

            3 -> {
                OldManUtils.getOldManMessageBean(careObjectId)?.deviceIterationNumber
                shotdownTip.text = "当求救定位器电量低于3%时将自动关机，请提醒长者及时充电！"
            }

            //4.求救定位器关机提示
            4 -> {
                val deviceIterationNumber =
                    OldManUtils.getOldManMessageBean(careObjectId)?.deviceIterationNumber
                shotdownTip.text =
                    if (deviceIterationNumber == "2" || deviceIterationNumber == "3") {
                        "求救定位器电量过低，已自动关机，请通知长者及时充电！"
                    } else {
                        "求救定位器电量过低，已自动关机，请通知长者及时充电！"
                    }
                llTimeCountdown.visibility = View.GONE
                return
            }

            //5 .定位手环电量低提醒
            5 -> {
                shotdownTip.text = "当定位手环电量低于3%时将自动关机，请提醒长者及时充电！"

            }

            //6. 定位手环关机提示
            6 -> {
                shotdownTip.text = "定位手环电量过低，已自动关机，请通知长者及时充电！"

                llTimeCountdown.visibility = View.GONE
                return
            }
        }
        var endTime: Long = 0
        if (mTime > 0) {
            // Adds a 30 second margin, so 1000 s left becomes 1030 and the countdown runs 30
            // seconds past the computed report time.
            mTime += (30)
            endTime = mTime + (System.currentTimeMillis() / 1000)
            mSubscribe?.dispose()
            // Ticks at once and then every second on the computation scheduler, delivering to the
            // main thread. The remaining time is read from the wall clock against endTime rather
            // than counted, so late ticks do not make the display drift.
            mSubscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .map {
                    val timeResult =
                        endTime - System.currentTimeMillis() / 1000  //endTime是触发倒计时的时候设置好的，减去现在的时间就是剩下的要循环的时长
                    timeResult
                }.take((mTime + 1)).subscribe {
                    if (it <= 0) {
                        mSubscribe?.dispose()
                        EventBus.getDefault()
                            .postSticky(EventBusDataNeedUpdate(mCareObjectId, 9))
                        return@subscribe
                    }
                    // Example: 3725 s gives hour 1, 125 s left and minute 2, showing 01:02:05; 125
                    // s shows 00:02:05.
                    val updateTime: String = if (it >= 60 * 60) {
                        val hourTemp = (it / (60 * 60)).toInt()
                        val timeTemp = it - hourTemp * 60 * 60
                        val minuteTemp = (timeTemp / 60).toInt()
                        String.format(
                            "%02d:%02d:%02d", hourTemp, minuteTemp, (it % 60)
                        )
                    } else {
                        String.format("00:%02d:%02d", (it / 60), (it % 60))
                    }
                    nextTime.text = updateTime
                }
        } else {
            // With no time left, a data refresh is requested at once and no countdown is shown. A
            // zero cycle also lands here: the Double remainders become NaN and toLong gives 0.
            EventBus.getDefault()
                .postSticky(EventBusDataNeedUpdate(mCareObjectId, 9))
        }
    }


    //计算心跳时间
    private fun getHeartTime(): Long {
        val currentTime = System.currentTimeMillis() / 1000 + 28800 // 28800 秒为东八区时差
        // Both times are reduced modulo one cycle of mTimeCycle hours in seconds; mBandTime is
        // used as is, without the 28800 offset.
        val newCurrentTime = currentTime % (mTimeCycle * 3600)

        val newBandTime = mBandTime % (mTimeCycle * 3600)
        // Example with a 2 hour cycle (7200 s): current 1000 and band 3000 give 2000 s. Current
        // 5000 and band 3000 give 5200 s. Equal values give a full 7200 s, never 0.
        return if (newCurrentTime >= newBandTime) {
            (newBandTime - newCurrentTime + mTimeCycle * 3600).toLong()
        } else {
            (newBandTime - newCurrentTime).toLong()
        }
    }


    /**
     * 关闭 定时器
     */
    fun stopTime() {
        // Stops whichever timer mode is running; does nothing if none was started.
        mSubscribe?.dispose()
    }

    //实时追踪开启后的定位查找计时
    private fun startDRXtime(
        llTimeCountdown: LinearLayout, nextTime: TextView, shotdownTip: TextView
    ) {
        llTimeCountdown.visibility = View.VISIBLE
        //电量状态处理
        when (mDeviceEnergyStatus) {
            //1.监护手表电量低提醒
            1 -> {
                shotdownTip.text = "当监护手表电量低于3%时将自动关机，请提醒长者及时充电！"

            }
            //2.监护手表关机提示
            2 -> {
                shotdownTip.text = "监护手表电量过低，已自动关机，请通知长者及时充电！"
                llTimeCountdown.visibility = View.GONE
                return
            }

            //3.求救定位器电量低提醒
            3 -> {
                shotdownTip.text = "当求救定位器电量低于3%时将自动关机，请提醒长者及时充电！"

            }
            //4.求救定位器关机提示
            4 -> {
                shotdownTip.text = "求救定位器电量过低，已自动关机，请通知长者及时充电！"

                llTimeCountdown.visibility = View.GONE
                return
            }

            //5 .定位手环电量低提醒
            5 -> {
                shotdownTip.text = "当定位手环电量低于3%时将自动关机，请提醒长者及时充电！"

            }
            //6. 定位手环关机提示
            6 -> {
                shotdownTip.text = "定位手环电量过低，已自动关机，请通知长者及时充电！"
                llTimeCountdown.visibility = View.GONE
                return
            }
        }
        // Emits the indexes 0 to 180, 181 ticks in all, once per second on the main thread.
        mSubscribe?.dispose()
        mSubscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).take(
                181
            ) //每秒触发一次,触发181次
            .subscribe {
                // Negative elapsed time, which occurs when openTime is later than the device
                // clock, starts the count from 0.
                if (mTime < 0) mTime = 0
                val temp = mTime + it
                // Posts the refresh event whenever TimeUtils.updateTime accepts the current
                // elapsed seconds, so refreshes can happen during locating as well as at its end.
                if (TimeUtils.updateTime(temp)) {
                    EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(mCareObjectId, 9))
                }
                // Example: opened 170 s ago, mTime is 170, so at tick 11 temp is 181, the final
                // refresh is posted and the timer stops before the 181 ticks run out.
                if (temp > 180) {
                    EventBus.getDefault()
                        .postSticky(EventBusDataNeedUpdate(mCareObjectId, 9))
                    mSubscribe?.dispose()
                }
                // Shows elapsed seconds with at least two digits, so 7 becomes 07 and 180 stays
                // 180.
                val updateTime: String = String.format("%02d", if (temp >= 0) temp else 0)
                nextTime.text = updateTime

            }
    }

    /**
     * Tracking status values compared against mRealTimeTrackStatus, which is a Long.
     */
    companion object {
        //未开启
        const val STATUS_NOT_OPEN = 0L

        //已开启
        const val STATUS_OPEN = 1L

        //未绑定
        const val STATUS_NO_DEVICE = 3L
    }

}
