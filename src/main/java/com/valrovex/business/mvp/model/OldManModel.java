/*
 * Fetches the contact accounts for one oldManId and passes them to a presenter's listener. An
 * OldManApi service is created per call. The request runs on a new thread, and results are
 * observed on the Android main thread.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.OldManApi;
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData;
import com.valrovex.business.mvp.contract.OldManContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class  OldManModel implements OldManContract.Model {
    /**
     * The outcome is one of three: getSuccess with the ContactAccountReqData as received, OnError
     * for a failed request, or getFailOrToast with the R.string.wangluolianjieshibai text when the
     * service is null. In that last case nothing is sent.
     */
    @Override
    public void getContacts(Context context, String oldManId, OnSuccessListener2data listener2data) {
        OldManApi api = (OldManApi) new RetrofitServiceBuilder.Builder(OldManApi.class).create().createService();
        if (api != null) {
            api.getContactsAccount(oldManId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<ContactAccountReqData>() {
                        @Override
                        public void onError(Throwable e) {
                            OnError onError = new OnError(listener2data, e);
                            onError.showOnError();
                        }

                        @Override
                        public void onNext(ContactAccountReqData beans) {
                            listener2data.getSuccess(beans);
                        }
                    });
        } else {
            listener2data.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
