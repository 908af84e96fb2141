/*
 * Backs the police member center screens from two sources: the PayApi network service and the
 * elder records cached by SputilForNyrc. The VIP price is awaited as a suspend call, and the two
 * elder filters run synchronously on the cached list. The pay record request returns its LiveData
 * at once and fills it later on the main thread. A null value in that LiveData means either that
 * no service could be built or that the request failed.
 */
package com.valrovex.business.respository

import androidx.lifecycle.MutableLiveData

import com.valrovex.appbase.basemvp.BaseSubscriber
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.PayApi
import com.valrovex.business.api.PoliceMemberCenterRepositoryApi
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData
import com.valrovex.business.base.bean.reqbean.PolicePayRecordReqData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PoliceMemberRepository : PoliceMemberCenterRepositoryApi {
    /**
     * Sends the fixed type "5" with the care object and day. Returns null after a toast when no
     * service can be built.
     */
    override suspend fun queryVipPrice(careObjectId: String, day: String): DeviceFeeReqData? {
        val api = RetrofitServiceBuilder.Builder(PayApi::class.java).create().createService<PayApi>()
        if (api != null) {
            return api.getDeviceFeeNew("5", careObjectId, day)
        }
        ToastUtil.shortShow("网络未连接")
        return null
    }

    override fun queryElderMessage(): List<OldManMessageReqData.BodyBean.DataBean> {
        val oldManMessage = SputilForNyrc.getOldManMessage()
        val dataBeans = mutableListOf<OldManMessageReqData.BodyBean.DataBean>()
        for (i in 0 until oldManMessage.size) {
            // orgType is joined to "" so it compares as a string. A null orgType becomes "null"
            // and is kept.
            if (("" + oldManMessage[i].orgType) != "2") {
                //orgType 不为2时添加
                dataBeans.add(oldManMessage[i])
            }
        }
        return dataBeans
    }

    fun queryManagerElderMessage(): MutableLiveData<List<OldManMessageReqData.BodyBean.DataBean>> {
        val data = MutableLiveData<List<OldManMessageReqData.BodyBean.DataBean>>()
        val oldManMessage = SputilForNyrc.getOldManMessage()
        val dataBeans = mutableListOf<OldManMessageReqData.BodyBean.DataBean>()
        // If the cache gives null the loop is skipped, and observers receive an empty list.
        oldManMessage?.let {
            for (i in 0 until oldManMessage.size) {
                // Only entries whose admin flag is true are kept.
                if (oldManMessage[i].admin) {
                    //权限用户
                    dataBeans.add(oldManMessage[i])
                }
            }
        }
        // The value is set before returning, so observers get it as soon as they attach.
        data.value = dataBeans
        return data
    }

    override fun queryElderPayRecord(
        careobjectId: String?,
        currentPage: String?
    ): MutableLiveData<PolicePayRecordReqData?> {
        val data = MutableLiveData<PolicePayRecordReqData?>()
        val api = RetrofitServiceBuilder.Builder(PayApi::class.java).create().createService<PayApi>()
        if (api != null) {
            // Passes the care object, the page and the fixed argument 20.
            api.queryPolicePayRecord(careobjectId, currentPage, 20)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseSubscriber<PolicePayRecordReqData>() {
                    override fun onNext(t: PolicePayRecordReqData) {
                        data.value = t
                    }

                    override fun onError(e: Throwable) {
                        // Null tells observers that the request failed. OnError then shows the
                        // error.
                        data.value = null
                        OnError(e).showOnErrorR()
                    }
                })
        } else {
            // Without a service the LiveData is set to null at once, the same signal as a failed
            // request.
            data.value = null
            ToastUtil.shortShow("网络未连接")
        }
        return data
    }

}
