/*
 * Process-wide singleton holding SIP state for two modes keyed by "SIP_STANDARD_TALK" and
 * "SIP_MONITOR_MEETING". For each mode it keeps a SettingAccount copy, a native account id and the
 * current call id. initAccountId loads account ids and server details lazily from ShareUtil
 * settings, and several getters call it first, so callers need no setup order. Call ids are
 * recorded when compareAccoundId matches a call's native account to a mode; getCallId later reads
 * them for answering and hanging up. initRender sets video capture and render for each configured
 * account.
 */
package com.valrovex.nbterminal.info;

import com.valrovex.intercom.sip.SipAccount;
import com.valrovex.nbterminal.meet.SettingAccount;
import com.valrovex.nbterminal.util.ShareUtil;
import com.valrovex.nbterminal.util.Util;
import com.orhanobut.logger.Logger;

public class SipTalkInfo
{
    /** callid for library  */
    private int sip_talk1_callid  = -1;//标准SIP对讲使用
    /**
     * -1 means no call id has been recorded. compareAccoundId replaces it when a matching call
     * arrives.
     */
    private int sip_talk2_callid  = -1;//SIP监听与远程会议的呼叫ID，主呼被呼共用
    private SettingAccount  sipAccount_1 = null;//标准SIP对讲使用的账号
    private SettingAccount  sipAccount_2 = null;//SIP监听与SIP会议使用的账号
    /**
     * Stays -1 until initAccountId obtains an id for a configured account.
     */
    private int sip_acountid    = -1;//标准SIP对讲使用的账户id
    private int sip2_acountid   = -1;//SIP监听与SIP会议使用的账户id
    /**
     * Static scratch value written by getAccountId. It keeps the last returned id, and an
     * unrecognised model gets that value again.
     */
    private static int accountid    = -1;
    /**
     * Incoming ring file, changeable through setFileRingName. The outgoing ringback file is fixed
     * in getFileRingNameCall.
     */
    private String fileRingName = "forelise.wav";

    private final static SipTalkInfo instance = new SipTalkInfo();

    private SipTalkInfo(){
        sipAccount_1 = new SettingAccount();
        sipAccount_2 = new SettingAccount();
    }
    public static SipTalkInfo getInstance()
    {
        return instance;
    }

    public int getCallId()
    {
        // The model-less variant returns -1. getCallId(model) gives a stored id.
        return -1;
    }

    public void setSip_talk1_callid(int sip_talk1_callid) {
        this.sip_talk1_callid = sip_talk1_callid;
    }

    public int getSipAcountId()
    {
        initAccountId();
        return sip_acountid;
    }

    //账户id由initAccountId获取，此处不做处理
    public void setSipAcountId(int id)
    {
    }

    /**
     * Does not call initAccountId, so it returns whatever the SettingAccount currently holds. An
     * unknown model returns "".
     */
    public String  getUserName(String model)
    {
        String userName = "";
        //标准SIP对讲
        if("SIP_STANDARD_TALK".equals(model))
        {
            userName = sipAccount_1.getUserName();
        }else if("SIP_MONITOR_MEETING".equals(model)) //SIP监听与远程会议
        {
            userName = sipAccount_2.getUserName();
        }else
        {
            Logger.e("SIPAPP  Error model:"+model);
        }
        Logger.d("SIPAPP "+"  getUserName model:"+model+"--username:"+userName);
        return userName;
    }

    public void setSipAccount(String  model,SettingAccount account)
    {
        //标准SIP对讲
        if("SIP_STANDARD_TALK".equals(model))
        {
            // Copies the four fields into the held SettingAccount instead of keeping the caller's
            // object. Unknown models are ignored.
            initAccount(sipAccount_1,account);
        }else if("SIP_MONITOR_MEETING".equals(model)) //SIP监听与远程会议
        {
            initAccount(sipAccount_2,account);
        }
    }

    private void initAccount(SettingAccount newAccount,SettingAccount  account)
    {
        newAccount.setPassWord(account.getPassWord());
        newAccount.setUserName(account.getUserName());
        newAccount.setServerIp(account.getServerIp());
        newAccount.setServerPort(account.getServerPort());
    }

    private void initAccount(SettingAccount newAccount, String serverIp, String serverport, String name, String password)
    {
        Logger.d("PKNNJNJ  initAccount--");
        newAccount.setPassWord(password);
        newAccount.setUserName(name);
        newAccount.setServerIp(serverIp);
        newAccount.setServerPort(serverport);
    }

    public synchronized void initAccountId()
    {

        // Both accounts are reloaded whenever either id is still -1. For example, a device with
        // only SIP_ACCOUNT set re-reads settings and re-queries the native library on every getter
        // call.
        if(-1 == sip2_acountid || -1 == sip_acountid)
        {
            String account      = ShareUtil.getShareString("SIP2_ACCOUNT");
            String serverIp     = ShareUtil.getShareString("SIP2_SERVERIP");
            // A mode is loaded only when both its account and server ip are non-empty; otherwise
            // its id stays -1.
            if (!Util.isStringEmpty(account) && !Util.isStringEmpty(serverIp)) {
                sip2_acountid     = SipAccount.nativeGetAccountID(account, serverIp);
                initAccount(sipAccount_2, serverIp, ShareUtil.getShareString("SIP2_SERVERPORT"), account, ShareUtil.getShareString("SIP2_PASSWORD"));
            }

            account      = ShareUtil.getShareString("SIP_ACCOUNT");
            serverIp     = ShareUtil.getShareString("SIP_SERVERIP");

            if (!Util.isStringEmpty(account) && !Util.isStringEmpty(serverIp)) {
                Logger.d("开始调用nativeGetAccountID了  name:" + account + "server：" + serverIp);
                sip_acountid      = SipAccount.nativeGetAccountID(account, serverIp);
                Logger.d("调用nativeGetAccountID结束了  sip_acountid为:" + sip_acountid);
                initAccount(sipAccount_1, serverIp, ShareUtil.getShareString("SIP_SERVERPORT"), account, ShareUtil.getShareString("SIP_PASSWORD"));
            }
        }
    }

    /**
     * 初始化主动呼叫ID
     */
    public void initCallId(int callid){
        // Loads accounts first so the comparison uses real ids, and tries the standard-talk
        // account before the meeting one. compareAccoundId already stores the id on a match, so
        // the assignments below set the same value.
        initAccountId();
        if(compareAccoundId("SIP_STANDARD_TALK", callid))
        {
            sip_talk1_callid = callid;
        }else if(compareAccoundId("SIP_MONITOR_MEETING", callid))
        {
            sip_talk2_callid = callid;
        }
    }

    //按模式获取呼叫ID
    public int getCallId(String model)
    {
        // An unknown model, or no call recorded yet, gives -1.
        int sip_id = -1;
        if("SIP_STANDARD_TALK".equals(model))
        {
            sip_id = sip_talk1_callid;
        }else if("SIP_MONITOR_MEETING".equals(model))
        {
            sip_id = sip_talk2_callid;
        }else
        {
            Logger.e("SIPAPP  Error sip_id is -1");
        }
        return sip_id;
    }

    public void  initRender()
    {
        String    server1 = getServerIp("SIP_STANDARD_TALK");
        String    name1 = getUserName("SIP_STANDARD_TALK");
        String    server2 = getServerIp("SIP_MONITOR_MEETING");
        String    name2 = getUserName("SIP_MONITOR_MEETING");
        //判断sip1是否配置
        if(!Util.isStringEmpty(server1)&&!Util.isStringEmpty(name1))
        {
            Logger.d("养老卫士initRender  name1:"+name1+"-server1:"+server1);
            Logger.d("养老卫士  开始调用SipAccount.nativeGetAccountID");
            int id1 = SipAccount.nativeGetAccountID(name1, server1);
            if(-1 != id1)
            {
                Logger.d("养老卫士  SipAccount.nativeGetAccountID调用结束");
                SipAccount.nativeSetVidCapture(getAccountId("SIP_STANDARD_TALK"), 0, "valrovex capture", 0);
                SipAccount.nativeSetVidRender(getAccountId("SIP_STANDARD_TALK"), 0, "valrovex render", 0);
            }else
            {
                Logger.d("SIPAPP  initRender sip1 accountid == -1");
            }

        }else
        {
            Logger.e("SIPAPP  initRender sip1 account not config");
        }
        //判断sip2是否配置
        if(!Util.isStringEmpty(server2)&&!Util.isStringEmpty(name2))
        {
            Logger.d("养老卫士initRender  name2:"+name2+"-server2:"+server2);
            Logger.d("养老卫士  开始调用SipAccount.nativeGetAccountID");
            int id2 = SipAccount.nativeGetAccountID(name2, server2);
            if(-1 != id2)
            {
                Logger.d("养老卫士  SipAccount.nativeGetAccountID调用结束");
                SipAccount.nativeSetVidCapture(getAccountId("SIP_MONITOR_MEETING"), 0, "valrovex capture", 0);
                SipAccount.nativeSetVidRender(getAccountId("SIP_MONITOR_MEETING"), 0,"valrovex render", 1);
            }else
            {
                Logger.d("SIPAPP  initRender sip2 accountid == -1");
            }

        }else
        {
            Logger.e("SIPAPP  initRender sip2 account not config");
        }
    }


    /**
     * 判断 呼叫id是哪个模块的
     */
    public boolean compareAccoundId(String model,int callId)
    {
        boolean ret = false;
        // Only the two known models are accepted. Anything else returns false without changing
        // state.
        if(! "SIP_MONITOR_MEETING".equals(model) && !"SIP_STANDARD_TALK".equals(model))
        {
            Logger.e("SIPAPP  Error talk model is illegal");
            return ret;
        }
        Logger.e("SIPAPP  --accounid:"+SipAccount.nativeGetAccountIdByCallId(callId)+"local:"+getAccountId(model));
        // Matches when the native account behind callId equals this mode's account id. A match
        // also stores callId as the mode's current call, which is how events handled in
        // CallPresenterImpl make the id available to handleAnswer and handleHangup.
        if(SipAccount.nativeGetAccountIdByCallId(callId) == getAccountId(model))
        {
            ret = true;
        }
        if(ret)
        {
            if("SIP_MONITOR_MEETING".equals(model))
            {
                sip_talk2_callid = callId;
            }else if("SIP_STANDARD_TALK".equals(model))
            {
                sip_talk1_callid = callId;
            }
        }
        return ret;

    }

    /**
     * Same steps as initCallId: load accounts, then let compareAccoundId record the call under the
     * first matching mode.
     */
    public void    initId(int callid)
    {
        initAccountId();
        if(compareAccoundId("SIP_STANDARD_TALK", callid))
        {
            sip_talk1_callid = callid;
        }else if(compareAccoundId("SIP_MONITOR_MEETING", callid))
        {
            sip_talk2_callid = callid;
        }
    }

    public int getAccountId(String model)
    {
        // Loads settings first, so the first lookup after start-up returns the stored id rather
        // than -1.
        initAccountId();
        if("SIP_MONITOR_MEETING".equals(model))
        {
            accountid = sip2_acountid;
        }else if("SIP_STANDARD_TALK".equals(model))
        {
            accountid = sip_acountid;
        }else
        {
            Logger.e("SIPAPP  Error  model is illegal");
        }
        Logger.d("SIPAPP  "+" getAccountId accountid:"+accountid);

        return accountid;
    }

    public String getFileRingName() {
        return fileRingName;
    }

    public String getFileRingNameCall() {
        return "ringback.wav";
    }

    public void setFileRingName(String fileRingName)
    {
        this.fileRingName = fileRingName;
    }

    public String getBaseUrl(String model){
        String server = null;
        // Only the meeting mode has a base URL; other models return null. An empty server ip falls
        // back to a fixed default host, and the result uses port 1420 and ends in "action=" so an
        // action name can be appended.
        if("SIP_MONITOR_MEETING".equals(model)){
            server = getServerIp(model);
            if(Util.isStringEmpty(server)){
                server = "192.168.4.137";
            }
            server = "http://" + server + ":1420/Conf?action=";
        }else{
            Logger.e("SIPAPP  Error getBaseUrl is failed");
        }
        return server;
    }

    public String getServerIp(String model)
    {

        // Loads settings first, so the first call returns the stored server ip. Unknown models
        // give "".
        initAccountId();
        String ip = "";
        if("SIP_STANDARD_TALK".equals(model))
        {
            ip = sipAccount_1.getServerIp();
        }else if("SIP_MONITOR_MEETING".equals(model)) //SIP监听与远程会议
        {
            ip = sipAccount_2.getServerIp();
        }else
        {
            Logger.e("SIPAPP  Error model:"+model);
        }
        Logger.d("SIPAPP "+" getServerIp model:"+model+"--serverip:"+ip);
        return ip;
    }
}
