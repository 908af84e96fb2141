/*
 * Sends the feedback form fields and the account id through FeedBackApi.feedback on a new thread,
 * passing the BaseReqDataT response to the listener's getSuccess on the main thread or the error
 * through OnError.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.basemvp.BaseSubscriber;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.listener.OnError;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.business.R;
import com.valrovex.business.api.FeedBackApi;
import com.valrovex.business.mvp.contract.FeedbackContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FeedbackModel implements FeedbackContract.Model {

    @Override
    public void feedback(String terModel, String accountId, String software, String hardwareVersion, String ownerShip,
                         String contactInform, String contactPhone, String accessoriesType,
                         OnSuccessListener2data listener, Context context) {
        // If the service builder returns null, no request is sent and the failure string goes to
        // getFailOrToast on the calling thread.
        FeedBackApi api = new RetrofitServiceBuilder.Builder(FeedBackApi.class).create().createService();
        if(api != null){
            // contactInform is passed fifth and ownerShip sixth, the reverse of their order in
            // this method's parameter list, so the API's own parameter order decides which field
            // each value fills.
            api.feedback(terModel, accountId, software, hardwareVersion, contactInform,
                    ownerShip,contactPhone, accessoriesType)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseReqDataT>(){
                        @Override
                        public void onError(Throwable e) {
                            new OnError(listener, e).showOnError();
                        }
                        @Override
                        public void onNext(BaseReqDataT response) {
                            listener.getSuccess(response);
                        }
                    });
        }else {
            listener.getFailOrToast(context.getString(R.string.wangluolianjieshibai));
        }
    }
}
