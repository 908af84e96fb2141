/*
 * Drives a medication-reminder screen: it reads inputs from three view interfaces, sends query,
 * save, update and delete requests through MediacationReminderModel, and routes each reply back to
 * the view that started it. Every success callback checks the status in the same order: CODE_402
 * sends the user to login through ToLogin.toLogin(), CODE_200 reports success, and any other
 * status shows the reply's msg in a toast. Save, update and delete first show a loading dialog
 * that cannot be cancelled and hide it in both the success and failure callbacks. The query runs
 * without a loading dialog.
 */
package com.valrovex.business.mvp.presenter

import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.business.base.bean.reqbean.MediacateReqData
import com.valrovex.business.mvp.contract.MediacationReminderConTract
import com.valrovex.business.mvp.model.MediacationReminderModel

/**
 * Each request reads from and reports to only one of the three views: the query uses viewGet, save
 * and update use viewSave, and delete uses viewDelete.
 */
class MedicationReminderPresenter(private var viewSave: MediacationReminderConTract.ViewSave, private var viewDelete: MediacationReminderConTract.ViewDelete,
                                  private var viewGet: MediacationReminderConTract.ViewGet): MediacationReminderConTract.Presenter{

    /**
     * Built once in init and shared by all four requests; there is no constructor parameter for
     * it, so callers and tests cannot supply a different model.
     */
    private var mediacationReminderModel: MediacationReminderConTract.Model

    init {
        mediacationReminderModel = MediacationReminderModel()
    }

    override fun queryMedicationReminder() {
        mediacationReminderModel.queryMedicationReminder(viewGet.context, viewGet.getCareObjectId(), object : OnSuccessListener2data<MediacateReqData> {
            override fun getSuccess(data: MediacateReqData?) {
                if(data?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                }
                else {
                    // A null reply gives a null status, which CODE_200.equals rejects. The status
                    // then also fails the CODE_203 check, so the call ends in showToast with a
                    // null message.
                    if(NetWorkConfig.CODE_200.equals(data?.status)) {
                        viewGet.setData(data?.body?.data)
                    }
                    else if(NetWorkConfig.CODE_203.equals(data?.status)){
                        // CODE_203 is checked only in the query; it calls dataEmpty() instead of
                        // setData().
                        viewGet.dataEmpty()
                    }
                    else
                        viewGet.showToast(data?.msg)
                }
            }

            override fun getFailOrToast(message: String) {
                viewGet.showToast(message)
            }

        })
    }

    override fun saveMedicationReminder() {
        // The dialog gets a fixed message and two false flags. Both callbacks below call
        // hideLoading() before anything else, so the dialog is dismissed on every reply and every
        // failure.
        viewSave.showLoading(viewSave.context, "请稍后", false, false);
        mediacationReminderModel.saveMedicationReminder(viewSave.context, viewSave.getHour(), viewSave.getMinute(), viewSave.getCareObjectId(), object : OnSuccessListener2data<BaseReqDataT<*>>{
            override fun getSuccess(data: BaseReqDataT<*>?) {
                viewSave.hideLoading()
                if(data?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                }
                else {
                    if(NetWorkConfig.CODE_200.equals(data?.status)) {
                        viewSave.saveSuccess()
                    }
                    else
                        viewSave.showToast(data?.msg)
                }
            }

            override fun getFailOrToast(message: String) {
                viewSave.hideLoading()
                viewSave.showToast(message)
            }

        })
    }

    /**
     * This differs from save only in passing viewSave.getmTaskId(). Success is reported through the
     * same saveSuccess callback.
     */
    override fun updateMedicationReminder() {
        viewSave.showLoading(viewSave.context, "请稍后", false, false);
        mediacationReminderModel.updateMedicationReminder(viewSave.context, viewSave.getHour(), viewSave.getMinute(), viewSave.getCareObjectId(), viewSave.getmTaskId(), object : OnSuccessListener2data<BaseReqDataT<*>>{
        override fun getSuccess(data: BaseReqDataT<*>?) {
            viewSave.hideLoading()
            if(data?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            }
            else {
                if(NetWorkConfig.CODE_200.equals(data?.status)) {
                    viewSave.saveSuccess()
                }
                else
                    viewSave.showToast(data?.msg)
            }
        }

        override fun getFailOrToast(message: String) {
            viewSave.hideLoading()
            viewSave.showToast(message)
        }

    })
    }

    override fun deleteMedicationReminder() {
        viewDelete.showLoading(viewDelete.context, "请稍后", false, false);
        mediacationReminderModel.deleteMedicationReminder(viewDelete.context, viewDelete.getCareObjectId(), viewDelete.getmTaskId(), object : OnSuccessListener2data<BaseReqDataT<*>>{
            override fun getSuccess(data: BaseReqDataT<*>?) {
                viewDelete.hideLoading()
                if(data?.status == NetWorkConfig.CODE_402) {
                    ToLogin.toLogin()
                }
                else {
                    if(NetWorkConfig.CODE_200.equals(data?.status)) {
                        // On CODE_200 a fixed success toast is shown before deleteSuccess() is
                        // called; other statuses show the server's msg instead.
                        viewDelete.showToast("删除成功")
                        viewDelete.deleteSuccess()
                    }
                    else
                        viewDelete.showToast(data?.msg)
                }
            }

            override fun getFailOrToast(message: String) {
                viewDelete.hideLoading()
                viewDelete.showToast(message)
            }

        })
    }
}
