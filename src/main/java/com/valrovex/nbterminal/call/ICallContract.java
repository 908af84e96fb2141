/*
 * Pairs the call screen's View with its Presenter: CallPresenterImpl drives ringing, dialling and
 * answering, and reports results through back, callFail with a status code, openCallUI and
 * hideAnswerIBtn.
 */
package com.valrovex.nbterminal.call;

import android.content.Context;

import com.valrovex.appbase.bean.SipEvent;

public interface ICallContract {

    interface View {
        //返回
        void back();
        //呼叫失败
        void callFail(int sip_state);
        //打开通话界面
        void openCallUI();
        //隐藏接听按钮
        void hideAnswerIBtn();
    }


    interface Presenter{
        //主动呼叫或者被呼叫
        void handleCallOrAnswer(Context context);
        //处理接收事件总线（sip电话）
        void handleEventBus(SipEvent event, Context context);
        //点击挂断事件
        void handleHangup();
        //点击停止铃声
        void stopRing();
        //点击接听电话
        void handleAnswer();
    }

}
