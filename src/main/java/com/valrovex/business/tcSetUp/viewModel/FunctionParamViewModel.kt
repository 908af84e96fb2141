/*
 * Holds the first set-up page's choices (position, mounting style, height, the four borders in
 * metres, the alarm timings, the two switches, the two off-bed windows and the four alarm/voice
 * boxes) as LiveData, with the option lists the pickers offer and the defaults the page falls back
 * to. Timings are kept as option values: seconds for the fall alarm, minutes for stays and
 * off-bed, hours for no-toilet and no-life. Heights are tenths of a metre, as in the other radar
 * set-up pages (wall 1.3-1.5m, ceiling 2.3-3.0m).
 */
package com.valrovex.business.tcSetUp.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valrovex.business.SetUpHeightChooseBean
import com.valrovex.business.tcSetUp.bean.TimeScopeBean
import java.math.BigDecimal
import java.util.Calendar

class FunctionParamViewModel : ViewModel() {

    //安装位置 (值同 DeviceSetupConfig.Position)
    val listSetupPosition = listOf(
        SetUpHeightChooseBean(1, "洗手间"),
        SetUpHeightChooseBean(2, "其他房间"),
    )
    //安装方式 (值同 DeviceSetupConfig.Style)
    val listSetupStyleToilet = listOf(
        SetUpHeightChooseBean(1, "壁挂式"),
        SetUpHeightChooseBean(2, "吸顶式"),
    )
    //其他房间只能吸顶安装
    val listSetupStyleOther = listOf(
        SetUpHeightChooseBean(2, "吸顶式"),
    )
    val listTC0Height = listOf(
        SetUpHeightChooseBean(13, "1.3m"),
        SetUpHeightChooseBean(14, "1.4m"),
        SetUpHeightChooseBean(15, "1.5m"),
    )
    val listTC2Height = (23..30).map { SetUpHeightChooseBean(it, "${it / 10}.${it % 10}m") }
    val heightTC0Default = listTC0Height.last()
    val heightTC2Default = listTC2Height.first()

    val listFallSosVoiceTime = listOf(10, 20, 30, 40, 50, 60).map { SetUpHeightChooseBean(it, "${it}秒") }
    val listFallSosCancelTime = listOf(10, 20, 30, 40, 50, 60).map { SetUpHeightChooseBean(it, "${it}秒") }
    val listToiletStayTime = listOf(10, 20, 30, 40, 50, 60).map { SetUpHeightChooseBean(it, "${it}分钟") }
    val listNoToiletTime = listOf(4, 8, 12, 24).map { SetUpHeightChooseBean(it, "${it}小时") }
    val listNoLifeAlarmTime = listOf(2, 4, 6, 8, 12).map { SetUpHeightChooseBean(it, "${it}小时") }
    val listLongOutBedAlarmTime = listOf(10, 20, 30, 40, 50, 60).map { SetUpHeightChooseBean(it, "${it}分钟") }

    //默认值 (跌倒相关的由服务器默认参数改写)
    val fallSosVoiceTimeDefault = SetUpHeightChooseBean(30, "30秒")
    val fallSosCancelTimeDefault = SetUpHeightChooseBean(30, "30秒")
    val toiletStayTimeDefault = listToiletStayTime[2]
    val noToiletTimeDefault = listNoToiletTime[2]
    val noLifeAlarmTimeDefault = listNoLifeAlarmTime[1]
    val longOutBedAlarmTimeDefault = listLongOutBedAlarmTime[2]
    val noLifeActionAlarmOpenDefault = true
    val longTimeOutBedAlarmDefault = false
    val outBedMonitorTimeDefault = TimeScopeBean(timeOfDay(22), timeOfDay(6))
    val outBedMonitor2TimeDefault = TimeScopeBean(timeOfDay(12), timeOfDay(14))
    var fallSosAlarmDefault = true
    var fallSosVoiceDefault = true
    var stayAlarmDefault = true
    var stayVoiceDefault = true

    //当前选择
    val setupPositionSelect = MutableLiveData<SetUpHeightChooseBean?>()
    val setupStyleSelect = MutableLiveData<SetUpHeightChooseBean?>()
    val heightSelect = MutableLiveData<SetUpHeightChooseBean?>()
    val borderFront = MutableLiveData<BigDecimal?>()
    val borderBack = MutableLiveData<BigDecimal?>()
    val borderLeft = MutableLiveData<BigDecimal?>()
    val borderRight = MutableLiveData<BigDecimal?>()
    val fallSosVoiceTimeChoose = MutableLiveData<SetUpHeightChooseBean?>()
    val fallSosCancelTimeChoose = MutableLiveData<SetUpHeightChooseBean?>()
    val toiletStayTimeChoose = MutableLiveData<SetUpHeightChooseBean?>()
    val noToiletTipTimeChoose = MutableLiveData<SetUpHeightChooseBean?>()
    val noLifeActionAlarmOpen = MutableLiveData<Boolean>()
    val noLifeActionAlarmTimeChoose = MutableLiveData<SetUpHeightChooseBean?>()
    val longTimeOutBedAlarmOpen = MutableLiveData<Boolean>()
    val longTimeOutBedAlarmTimeChoose = MutableLiveData<SetUpHeightChooseBean?>()
    val outBedMonitorTime = MutableLiveData<TimeScopeBean?>()
    val outBedMonitor2Time = MutableLiveData<TimeScopeBean?>()
    val fallSosAlarmChoose = MutableLiveData<Boolean?>()
    val fallSosVoiceChoose = MutableLiveData<Boolean?>()
    val stayAlarmChoose = MutableLiveData<Boolean?>()
    val stayVoiceChoose = MutableLiveData<Boolean?>()

    private fun timeOfDay(hour: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
    }
}
