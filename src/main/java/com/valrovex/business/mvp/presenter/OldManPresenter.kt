/*
 * Loads the contact accounts for one care object through OldManModel and hands them to the view.
 * The reply is sorted by status: CODE_402 calls ToLogin.toLogin(), CODE_200 passes body to
 * setData, and any other status toasts msg. Transport failures toast the model's message.
 */
package com.valrovex.business.mvp.presenter

import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.listener.OnSuccessListener2data
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.mvp.contract.OldManContract
import com.valrovex.business.mvp.model.OldManModel

/**
 * The view is nullable, but every use goes through !!, so it must be non-null when
 * getConnactData() runs and whenever a callback arrives.
 */
class OldManPresenter(private var viewGetConnacts: OldManContract.ViewGetConnacts?): OldManContract.Presenter {

    private val model: OldManContract.Model = OldManModel()

    override fun getConnactData() {
        model.getContacts(viewGetConnacts!!.context, viewGetConnacts!!.careObjectId, object : OnSuccessListener2data<ContactAccountReqData> {
            override fun getSuccess(data: ContactAccountReqData?) {
                if(data!!.status == NetWorkConfig.CODE_402){
                    ToLogin.toLogin()
                }
                else if(data.status == NetWorkConfig.CODE_200) {
                    viewGetConnacts!!.setData(data!!.body)
                }
                else {
                    viewGetConnacts!!.showToast(data.msg)
                }
            }

            override fun getFailOrToast(message: String) {
                viewGetConnacts!!.showToast(message)
            }

        })
    }
}
