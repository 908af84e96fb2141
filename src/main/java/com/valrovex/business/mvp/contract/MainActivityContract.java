/*
 * Main-screen contract: the Presenter sets up dialogs and greenDAO, handles EventBusSipService and
 * EventBusJpushBean events, and has an onDestory teardown. The View receives badge counts per
 * notify type and a position to jump to.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valrovex.appbase.basemvp.IBaseLoading;
import com.valrovex.business.base.bean.eventbusbean.EventBusJpushBean;
import com.valrovex.business.base.bean.eventbusbean.EventBusSipService;

/**
 * 主界面的业务
 */

public interface MainActivityContract {

    interface Presenter {

        void initDialog();

        void initGreenDao();

        void init();

        void alramDialoginit(Context context, Intent intent);

        void handEventBus(EventBusSipService event);

        /**
         * Overload of handEventBus; this variant also needs a FragmentActivity.
         */
        void handEventBus(EventBusJpushBean event, FragmentActivity activity);

        void    onDestory();
    }

    interface View extends IBaseLoading {
        void setLifeBadgeNumber(int length, int notifyType);

        //设置跳转地方
        void   selectJump(int position);
    }

}
