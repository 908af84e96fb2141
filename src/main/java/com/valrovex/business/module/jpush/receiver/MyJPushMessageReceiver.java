/*
 * Logs each JPush tag, tag-check, alias and mobile-number operation result, then forwards it to
 * the shared TagAliasOperatorHelper instance and lets the JPush base class run its own handling.
 * The tag, tag-check and alias results all go to the helper's alias-result method, and
 * mobile-number results go to its mobile-number method. Each override forwards the result to the
 * helper before calling super.
 */
package com.valrovex.business.module.jpush.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageService;

import com.valrovex.appbase.tools.util.TagAliasOperatorHelper;
import com.orhanobut.logger.Logger;

public class MyJPushMessageReceiver extends JPushMessageService {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.d("极光操作 标签操作"+"TagAliasBean"+jPushMessage);
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.d("极光操作 标签操作"+"TagAliasBean"+jPushMessage);
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.d("极光操作 别名操作"+"TagAliasBean"+jPushMessage);
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.d("极光操作 手机操作"+"TagAliasBean"+jPushMessage);
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

}
