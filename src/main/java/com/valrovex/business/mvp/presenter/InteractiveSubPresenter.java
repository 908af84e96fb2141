package com.valrovex.business.mvp.presenter;

import com.valrovex.appbase.bean.config.NetWorkConfig;
import com.valrovex.appbase.bean.reqbean.BaseReqDataT;
import com.valrovex.appbase.greendao.GreenDaoInit;
import com.valrovex.appbase.greendao.db.AlarmDetailDataBeanDao;
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.appbase.tools.util.ToLogin;
import com.valrovex.business.mvp.contract.InteractiveContract;
import com.valrovex.business.mvp.model.InteractiveModel;

public class InteractiveSubPresenter implements InteractiveContract.Presenter {

    private final InteractiveContract.View view;
    private final InteractiveModel interactiveModel;

    public InteractiveSubPresenter(InteractiveContract.View view) {
        this.view = view;
        interactiveModel = new InteractiveModel();
    }

    /**
     * Resets the local unread interactive count for one alarm record in the GreenDao cache. No
     * request is sent.
     */
    @Override
    public void updateCache(String careObjectId, String recordId) {
        AlarmDetailDataBeanDao alarmDetailDataBeanDao = GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao();
        // The query matches on both careObjectId and recordId. greenDAO's unique() expects at most
        // one such row and throws if there are more.
        AlarmDetailDataBean alarmDetailDataBean = alarmDetailDataBeanDao.queryBuilder().where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq(careObjectId),
                AlarmDetailDataBeanDao.Properties.RecordId.eq(recordId)).unique();
        // With no cached row nothing is updated and no row is created.
        if (alarmDetailDataBean != null) {
            alarmDetailDataBean.setInteractiveUnReadCount(0);
            alarmDetailDataBeanDao.update(alarmDetailDataBean);
        }
    }

    @Override
    public void processInteractiveBadge(int userType, String alarmId) {
        interactiveModel.processInteractiveBadge(view.getContext(), userType, alarmId, new OnSuccessListener2data() {
            @Override
            public void getSuccess(Object data) {
                BaseReqDataT bean = (BaseReqDataT) data;
                if (bean.getStatus().equals(NetWorkConfig.CODE_402)) {
                    ToLogin.INSTANCE.toLogin(true);
                    return;
                }

                if (bean.getStatus().equals(NetWorkConfig.CODE_200)) {
                    // The position is read from the view when the response arrives, not when the
                    // request was made.
                    view.markSuccess(view.getPosition());
                } else {
                    view.showToast(bean.getMsg());
                }
            }

            @Override
            public void getFailOrToast(String data) {
                view.showToast(data);
            }
        });
    }

}
