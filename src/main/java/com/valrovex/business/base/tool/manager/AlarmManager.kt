/*
 * Keeps one shared list of alarm dialogs built from push messages, and updates or removes them as
 * later messages arrive. addAlarm parses the payload, builds a GlobalDialogAlarm, stores it and
 * asks it to prepare showing. alarmBeenDisponse drops dialogs whose alarm id matches a disposal
 * message. updataAlarmDialog posts address changes to the main thread, and removeDialog cancels
 * dialogs by their dialogId.
 */
package com.valrovex.business.base.tool.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.tools.dialogpriority.DialogManager
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.module.jpush.jpushbean.JpushAlarmDisposeBean
import com.valrovex.business.module.jpush.jpushbean.JpushBean
import com.valrovex.business.module.jpush.jpushbean.JpushCustomizeBean
import com.valrovex.business.module.jpush.jpushbean.JpushLocationUpdateBean
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogAlarm
import com.orhanobut.logger.Logger
import kotlin.jvm.JvmStatic

/**
 * 告警
 */
class AlarmManager private constructor(){

    /**
     * Entries stay until alarmBeenDisponse or removeDialog removes them. Each addAlarm call adds
     * one entry, so repeated pushes can leave several entries with the same dialogId.
     */
    private val globaDialogList =mutableListOf<GlobalDialogAlarm>()

    /**
     * 添加告警
     */
    @Synchronized
    fun addAlarm(context:FragmentActivity?,content:String?) {
        var jpushBean = GsonUtil().fromJsonWithDefaultValue(content, JpushBean::class.java)
        Logger.d("addAlarm: " + Gson().toJson(jpushBean))
        // The outer bean's data field is itself a JSON string, so it is parsed a second time.
        var jpushAlarmBean: JpushAlarmBean = GsonUtil().fromJsonWithDefaultValue(jpushBean.data, JpushAlarmBean::class.java)
        var globalDialogAlarm =
            GlobalDialogAlarm(context!!,jpushAlarmBean, jpushBean.recordId)
        // For example, careObjectId 12, alarmType 3, deviceType 5 and deviceId A1 give the
        // dialogId "-1235A1".
        globalDialogAlarm.dialogId = getDialogId(jpushAlarmBean)
        globaDialogList.add(globalDialogAlarm)

            globalDialogAlarm.prepareShow()

    }

    /**
     * 根据消息ID 删除消息弹窗 处理成功
     */
    fun alarmBeenDisponse(content:String?){
        var jpushCustomizeBean = GsonUtil().fromJsonWithDefaultValue(content, JpushCustomizeBean::class.java)
        // All backslashes are stripped from the data string before it is parsed.
        var jpushAlarmBean = GsonUtil().fromJsonWithDefaultValue(jpushCustomizeBean.data.replace("\\",""), JpushAlarmDisposeBean::class.java)

        // The iterator allows removal during the loop, and every dialog with a matching alarmId is
        // removed, not just the first one.
        var globalDialogIterator =globaDialogList.iterator()
        while (globalDialogIterator.hasNext()){
            var globalDialogAlarm =globalDialogIterator.next()
            if(globalDialogAlarm.alarmId==jpushAlarmBean.alarmId){
                globalDialogIterator.remove()
                // A dialog that is not showing is taken out through DialogManager rather than
                // dismissed.
                if(globalDialogAlarm.isShowing){
                    globalDialogAlarm.dismiss()
                }else{
                    DialogManager.getInstance().remove(globalDialogAlarm)
                }

            }
        }
    }

    /**
     * 更新弹窗 地址信息
     */
    fun updataAlarmDialog(jpushLocationUpdateBean: JpushLocationUpdateBean){

             Logger.d("进入更新弹窗的方法")
            for (i in 0 until globaDialogList.size){
                val globaDialog = globaDialogList[i]
                if(globaDialog.alarmId==jpushLocationUpdateBean.alarmId){
                    // The change is applied later on the main thread, after this loop has
                    // returned.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        var jpushAlarmBean =globaDialog.jpushAlarmBean!!
                        // The value goes through a string template, so a null gpsIsDetail is
                        // stored as the text "null".
                        jpushAlarmBean.gpsIsDetail ="${jpushLocationUpdateBean.gpsIsDetail}"
                        jpushAlarmBean.positionDesc =jpushLocationUpdateBean.positionDesc
                        // isIntact is kept when the update leaves it empty, while positionDesc,
                        // lat and lng are always overwritten.
                        if(!TextUtils.isEmpty(jpushLocationUpdateBean.isIntact)){
                            jpushAlarmBean.isIntact =jpushLocationUpdateBean.isIntact
                        }

                        jpushAlarmBean.lat = jpushLocationUpdateBean.lat
                        jpushAlarmBean.lgt = jpushLocationUpdateBean.lng
                        globaDialog.jpushAlarmBean = jpushAlarmBean
                        globaDialog.updateAddress(jpushAlarmBean)
                    })

                }

            }

    }



    /**
     * Every dialog whose dialogId matches is cancelled and dropped from the list.
     */
    fun removeDialog(dialogId:String){
        var globalDialogIterator =globaDialogList.iterator()
        while (globalDialogIterator.hasNext()){
            var globalDialogAlarm =globalDialogIterator.next()
            if(globalDialogAlarm.dialogId==dialogId){
                globalDialogAlarm.cancel()
                globalDialogIterator.remove()
            }
        }
    }


    private fun getDialogId(jpushAlarmBean: JpushAlarmBean):String{
        return "${"-"+jpushAlarmBean.careObjectId}${jpushAlarmBean.alarmType}${jpushAlarmBean.deviceType}${jpushAlarmBean.deviceId}"
    }



    companion object{

        private var instance:AlarmManager? =null

        @JvmStatic
        fun getInstance():AlarmManager?{
            if(instance==null){
                synchronized(AlarmManager::class.java) {
                    if (instance == null) {
                        instance = AlarmManager()
                    }
                }
            }
            return instance
        }

    }


}
