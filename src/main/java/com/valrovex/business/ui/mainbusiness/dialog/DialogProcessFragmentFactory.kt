/*
 * Builds GlobalDialogProcess fragments from values held in companion fields, so the
 * FragmentManager can rebuild the dialog with constructor arguments when it recreates fragments.
 * Callers must set these fields before the fragment is created. Whether mOperateInterface is null
 * decides which constructor is used. Every other fragment class goes to the default factory.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.content.Context
import androidx.fragment.app.Fragment
import com.valrovex.appbase.basebase.BaseApplication

class DialogProcessFragmentFactory :
    androidx.fragment.app.FragmentFactory() {

    /**
     * These fields are shared by every factory instance and keep their last values until
     * overwritten.
     */
    companion object {
        var mAlarmId: String = ""
        var mType: Int = 0
        var mWatchLower: Boolean = false
        var mCareobjectId: String = ""
        var mContext: Context? = null
        var mIsTwoButton = false
        var mOperateInterface: GlobalDialogProcess.OperateInterface? = null
        var mIsSelf: Boolean = false
        var mCallName: String = ""
        var mDeviceType: Int = 0
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragClass = loadFragmentClass(classLoader, className)
        if (fragClass == GlobalDialogProcess::class.java) {
            // With no operate interface the type and call-name constructor is used, otherwise the
            // two-button variant. A null mContext falls back to the application context.
            return if (mOperateInterface == null) GlobalDialogProcess(
                mContext ?: BaseApplication.getContext(),
                mAlarmId, mType, mCareobjectId, mCallName, mDeviceType
            ) else GlobalDialogProcess(
                mContext ?: BaseApplication.getContext(),
                mAlarmId,
                mIsTwoButton,
                mWatchLower,
                mCareobjectId,
                mIsSelf, mOperateInterface!!, mDeviceType
            )
        }
        return super.instantiate(classLoader, className)
    }
}
