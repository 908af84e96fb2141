/*
 * Turns Nordic DFU progress callbacks into EventBus posts. Each callback posts an
 * EventBusFirmwareUpgrade with the device address and a state code: 1 connecting, 2 process
 * starting, 3 enabling DFU mode, 4 validating, 5 disconnecting, 6 completed, 7 aborted, 8
 * progress, 9 error. Subscribers branch on that code to know which other fields were filled in.
 * Callers obtain the listener through the getter.
 */
package com.valrovex.nb_dfu_update.util;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

import org.greenrobot.eventbus.EventBus;

public class UpdateListener {
    /**
     * 定义一个常量TAG 用于记录Logcat中的相关信息
     */
    private static final String TAG = "UpdateListener";

    /**
     * 定义一个DfuProgressListener 对象用于监听DFU的开始 连接 上传 完成等相关状态信息
     */

    private DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        /**
         * 重写DfuProgressListener的onDeviceConnecting方法 实现当设备进行连接的时候 进行以
         * 下操作
         */



        @Override
        public void onDeviceConnecting(String deviceAddress) {
            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,1));
        }

        /**
         * 重写DfuProgressListener的onDfuProcessStarting方法 实现当服务开始的时候 进行以下操作
         */
        @Override
        public void onDfuProcessStarting(String deviceAddress) {

            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,2));
        }

        /**
         * 重写DfuProgressListener的onEnablingDfuMode方法 实现当启动远程蓝牙服务时 进行
         * 以下操作
         */
        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,3));
        }

        /**
         * 重写DfuProgressListener的onProgressChanged方法 实现当远程蓝牙上传是跟新进度条
         * 以及上传固件的相关信息
         */
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Code 8 is the only event that carries percent, current and average speed, and part
            // counters; e.g. currentPart 1 of partsTotal 2 means the first of two images is
            // uploading.
            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,percent,speed,avgSpeed,currentPart,partsTotal,8));
        }

        /**
         * 重写DfuProgressListener的 onFirmwareValidating 方法 实现的是验证状态
         */

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,4));
        }

        /**
         * 重写DfuProgressListener 的 onDeviceDisconnecting方法 实现当设备断开蓝牙时 的状态
         */
        @Override
        public void onDeviceDisconnecting(String deviceAddress) {

            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,5));
        }

        /**
         * 重写DfuProgressListener 的 onDfuCompleted方法 实现 DFU完成时的状态
         */
        @Override
        public void onDfuCompleted(String deviceAddress) {

            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,6));

        }

        /**
         * 重写DfuProgressListener 的 onDfuAborted方法实现 DFU中止时的状态
         */
        @Override
        public void onDfuAborted(String deviceAddress) {

            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,7));

        }

        /**
         * 重写DfuProgressListener 的 onError方法 实现在蓝牙上传错误时的状态.
         */
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {

            // Code 9 passes the library's error number, error type and message on unchanged, so
            // their meaning comes from the DFU library.
            EventBus.getDefault().post(new EventBusFirmwareUpgrade(deviceAddress,error,errorType,message,9));
        }

    };

    public DfuProgressListener getmDfuProgressListener() {
        return mDfuProgressListener;
    }

    /**
     * Swapping the field does not change an object a caller already took from the getter; that
     * caller keeps posting through the old listener.
     */
    public void setmDfuProgressListener(DfuProgressListener mDfuProgressListener) {
        this.mDfuProgressListener = mDfuProgressListener;
    }
}
