/*
 * Turns a JSON SIP message into the first account's settings, writes them to Setting and
 * ShareUtil, sets video clarity and then reports on EventBus. setSipMessage parses the text and
 * writes the account fields through the per-field setters. It hands the proxy, ICE and TURN values
 * to initTurn on a pool thread, and posts EventBusSipService(3) unless the account block threw.
 * Most setters read the current Setting value and write only when it differs. Each setter catches
 * and logs its own exception, so one bad field does not stop the others.
 */
package com.valrovex.business.ui.mainbusiness.service;

import com.valrovex.appbase.bean.reqbean.LoginReqData;
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.business.base.bean.eventbusbean.EventBusSipService;
import com.valrovex.intercom.Setting;
import com.valrovex.nbterminal.util.ShareUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class SipRegisterSingleFactory {
    private static volatile SipRegisterSingleFactory sipRegisterSingleFactory;

    private final String TAG = "SipRegister";

    /**
     * sipMessage is JSON for LoginReqData.BodyBean.SipBean. The parse call sits outside every try,
     * so an exception it throws leaves the method before anything is set. When the bean is null,
     * or both its parts are null, nothing is written, yet both clarity values are still set and
     * event 3 is still posted.
     */
    public void setSipMessage(String sipMessage) {
        Logger.d("设置sip账号信息");
        GsonUtil gsonUtil = new GsonUtil();
        LoginReqData.BodyBean.SipBean sipBean = gsonUtil.fromJsonWithDefaultValue(sipMessage,LoginReqData.BodyBean.SipBean.class);
        // Any exception in this block is logged and stops event 3 from being posted. The port is
        // parsed first, so a port of "abc" writes nothing of the account.
        boolean sipAccountFailed = false;
        try {
            if (sipBean!=null){
                if (sipBean.getSipAccountInfo()!=null){
                    // A null or non-numeric port throws NumberFormatException here, so nothing
                    // in the block is written.
                    int sipPort = Integer.parseInt(sipBean.getSipAccountInfo().getSipPort());
                    // Fields are written in this order: enable, server, port, password, the
                    // ShareUtil copy, then the user name. The setters swallow their own errors.
                    // Only an exception from the getters or from ShareUtil.writeSipValue reaches
                    // the outer catch, and in that case the user name is not written and event 3
                    // is held back.
                    setSipEnable1();
                    setSipServer1(sipBean.getSipAccountInfo().getSipIp());
                    setSipServerPort1(sipPort);
                    setSipPassword1(sipBean.getSipAccountInfo().getSipPassword());
                    // ShareUtil gets the port as the original text, not the parsed int. For a port
                    // of "05060", Setting gets 5060 while ShareUtil stores "05060".
                    ShareUtil.writeSipValue(sipBean.getSipAccountInfo().getSipIp(),sipBean.getSipAccountInfo().getSipPort()+"",sipBean.getSipAccountInfo().getSipAccount(),sipBean.getSipAccountInfo().getSipPassword());
                    setSipUserName1(sipBean.getSipAccountInfo().getSipAccount());
                }
                // The proxy settings are queued rather than applied here, so event 3 can be posted
                // before initTurn runs. A failure inside initTurn is only printed and never sets
                // sipAccountFailed.
                if (sipBean.getProxyInfo()!=null){
                    //设置turn stun等参数

                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
                        try
                        {
                            initTurn(sipBean.getProxyInfo());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }catch (Exception e){
            Logger.e("SIPAPP  setSipMessage FAILED");
            e.printStackTrace();
            sipAccountFailed = true;
        }

        try
        {
            // Receive clarity 0 and transmit clarity 1 are applied on every call, whatever the
            // message held. Each sits in its own try, so a failure in one neither skips the other
            // nor blocks event 3.
            Setting.setSipVideoRxClarity(0);
        }
        catch (Exception e)
        {
            Logger.d("设置分辨率setoRxClarity  异常");
            e.printStackTrace();
        }
        try
        {
            Setting.setSipVideoTxClarity(1);
        }
        catch (Exception e)
        {
            Logger.d("设置分辨率setoTxClarity  异常");
            e.printStackTrace();
        }
        // Posted on every call unless the account block failed.
        if (!sipAccountFailed) {
            EventBus.getDefault().post(new EventBusSipService(3));
        }
    }

    /**
     * Copies the proxy bean into Setting in a fixed order, and the first exception stops the
     * writes that remain. ICE and TURN are true only for the value 1, so both 0 and 2 disable
     * them.
     */
    private void initTurn(LoginReqData.BodyBean.SipBean.ProxyInfoBean proxyInfoBean) throws Exception
    {
        //网络配置
        boolean iceEnable = proxyInfoBean.getIceEnable() == 1 ? true : false;
        boolean turnEnable = proxyInfoBean.getTurnEnable() == 1 ? true : false;
        Setting.setKeyIceEnable(iceEnable);
        Setting.setKeyTurnEnable(turnEnable);

        // The STUN enable value and the STUN address go to setSipTurnEnable and setSipTurnService.
        // Each address is built as ip + ":" + port, so ip "h" and port 3478 give "h:3478".
        Setting.setSipTurnEnable(proxyInfoBean.getStunEnable());
        Setting.setSipTurnService(proxyInfoBean.getStunServerIp() + ":" + proxyInfoBean.getStunServerPort());

        Setting.setKeyTurnServer(proxyInfoBean.getTurnServerIp() + ":" + proxyInfoBean.getTurnServerPort());
        // The realm is always "*", whatever the bean holds.
        Setting.setKeyTurnRealm("*");
        Setting.setKeyTurnUsername(proxyInfoBean.getTurnUsername());

        Setting.setKeyTurnDataType(proxyInfoBean.getTurnDataType());

        Setting.setKeyTurnPassword(proxyInfoBean.getTurnPassword());

        Setting.setKeySipTransportType(proxyInfoBean.getTransportType());
    }



    /**
     * Writes the first account's user name only when it differs from the stored one, then logs the
     * stored value. If Setting.getSipUsername() returns null, equals throws, the catch logs it,
     * and nothing is written.
     */
    private void setSipUserName1(String sipUserName){
        try {
            Logger.e("SIPAPP  setSipUsername");
            if (!Setting.getSipUsername().equals(sipUserName))
            {
                Logger.e("SipRegister  设置SIP账号");
                Setting.setSipUsername(sipUserName);
            }
            Logger.d("SipRegister  "+Setting.getSipUsername()+"--");
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipUsername FAILED");
            e.printStackTrace();
        }
    }

    /**
     * Does the same compare-then-write for the second account's user name, without the trailing
     * log.
     */
    private void setSipUserName2(String sipUserName){
        try {
            Logger.e("SIPAPP  setSipUsername");
            if (!Setting.getSip2Username().equals(sipUserName))
            {
                Logger.e("SipRegister  设置SIP账号");
                Setting.setSip2Username(sipUserName);
            }

        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipUsername FAILED");
            e.printStackTrace();
        }
    }

    /**
     * Sets the first account's password only on change. A null stored password makes equals throw,
     * so the write is skipped and logged.
     */
    private void setSipPassword1(String sipPassword){
        try {
            Logger.e("SIPAPP  setSipPassword");
            if (!Setting.getSipPassword().equals(sipPassword))
            {
                Logger.e("SipRegister  设置SIP密码");
                Setting.setSipPassword(sipPassword);
            }
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipPassword FAILED");
            e.printStackTrace();
        }
    }

    private void setSipPassword2(String sipPassword){
        try {
            Logger.e("SIPAPP  setSipPassword");
            if (!Setting.getSip2Password().equals(sipPassword))
            {
                Logger.e("SipRegister  设置SIP密码");
                Setting.setSip2Password(sipPassword);
            }
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipPassword FAILED");
            e.printStackTrace();
        }
    }

    /**
     * Writes the first account's server IP only when it differs from the stored value, and the
     * first log line includes the new value.
     */
    private void setSipServer1(String sipServer){
        try
        {
            Logger.e("SIPAPP  setSipServerIP" + sipServer);

            if (!Setting.getSipServerIP().equals(sipServer))
            {
                Logger.e("SipRegister  设置服务器IP："+sipServer);
                Setting.setSipServerIP(sipServer);
            }
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipServerIP FAILED");
            e.printStackTrace();
        }
    }
    private void setSipServer2(String sipServer){
        try
        {
            Logger.e("SIPAPP  setSipServerIP" );

            if (!Setting.getSip2ServerIP().equals(sipServer))
            {
                Logger.e("SipRegister  设置服务器IP");
                Setting.setSip2ServerIP(sipServer);
            }
            Logger.e("SipRegister  服务器IP = " + Setting.getSip2ServerIP());
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipServerIP FAILED");
            e.printStackTrace();
        }
    }
    /**
     * Ports are compared as ints, so there is no null case here, and an equal port causes no
     * write.
     */
    private void setSipServerPort1(int sipServerPort){
        try
        {
            Logger.e("SIPAPP  setSipServerPort");

            if (Setting.getSipServerPort() != sipServerPort)
            {
                Logger.e("SIPAPP  设置端口");
                Setting.setSipServerPort(sipServerPort);
            }
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipServerPort FAILED");
            e.printStackTrace();
        }

    }
    private void setSipServerPort2(int sipServerPort){
        try
        {
            Logger.e("SIPAPP  setSipServerPort");

            if (Setting.getSip2ServerPort() != sipServerPort)
            {
                Logger.e("SIPAPP  设置端口");
                Setting.setSip2ServerPort(sipServerPort);
            }
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP  setSipServerPort FAILED");
            e.printStackTrace();
        }

    }

    /**
     * Enables the first account on every account message, with no comparison.
     */
    private void setSipEnable1(){
        try
        {
            Logger.e("SIPAPP  setSipEnable");
            Setting.setSipEnable(true);
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP   setSipEnable FAILED");
            e.printStackTrace();
        }
    }
    private void setSipEnable2(){
        try
        {
            Logger.e("SIPAPP  setSipEnable");
            Setting.setSip2Enable(true);
        }
        catch (Exception e)
        {
            Logger.e("SIPAPP   setSipEnable FAILED");
            e.printStackTrace();
        }
    }
}
