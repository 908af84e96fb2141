/*
 * Loads one page of payment records. The view supplies the page number and page size, PaymentModel
 * fetches that page, and a CODE_200 reply fills the view's list and total page count, while a 402
 * reply redirects to login.
 */
package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.base.bean.reqbean.RenewalHistoryReqData;
import com.valrovex.business.mvp.contract.PaymentContract;
import com.valrovex.business.mvp.model.PaymentModel;

public class PaymentPresenter implements PaymentContract.Presenter {

    private final PaymentContract.Model model;
    private final PaymentContract.ViewPaymentRecord viewPaymentRecord;

    public PaymentPresenter(PaymentContract.ViewPaymentRecord viewPaymentRecord) {
        this.viewPaymentRecord = viewPaymentRecord;
        model = new PaymentModel();
    }

    @Override
    public void getPaymentRecordHistory() {
        model.getPaymentRecordHistory(viewPaymentRecord.getContext(), "1", "", viewPaymentRecord.getCurrentPage(), viewPaymentRecord.getPageSize(), new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object o) {
                RenewalHistoryReqData data = (RenewalHistoryReqData) o;
                if (data.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }
                if (data.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // A total of zero calls dataIsEmpty instead. Otherwise the page count is the
                    // total divided by the page size, plus one when there is a remainder: 25
                    // records with size 10 give 25 / 10 = 2, plus 1 for the remainder 5, so 3
                    // pages, while 20 records give exactly 2.
                    if (data.getBody().getTotalCount() > 0) {
                        // page count rounded up to whole pages
                        viewPaymentRecord.setTotalPageZie(data.getBody().getTotalCount() % viewPaymentRecord.getPageSize() == 0 ?
                                data.getBody().getTotalCount() / viewPaymentRecord.getPageSize() : data.getBody().getTotalCount() / viewPaymentRecord.getPageSize() + 1);
                        // Appends without clearing, so pages loaded one after another build up in
                        // the same list.
                        viewPaymentRecord.getList().addAll(data.getBody().getOrder());
                        viewPaymentRecord.adapterNotifyed();
                    } else {
                        viewPaymentRecord.dataIsEmpty();
                    }
                } else viewPaymentRecord.showToast(data.getMsg());
            }

            @Override
            public void getFailOrToast(String message) {
                viewPaymentRecord.showToast(message);
            }
        });
    }
}
