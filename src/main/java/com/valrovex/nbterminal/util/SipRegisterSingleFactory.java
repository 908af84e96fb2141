/*
 * Applies SIP account and network-traversal settings from a JSON message to the intercom `Setting`
 * API. The message is parsed into a SipBean. If it carries account info, SIP is enabled and the
 * server, port, password and username are written; otherwise SIP is disabled and the fields are
 * cleared. The same values are mirrored through ShareUtil. Proxy info, if present, is applied on a
 * pool thread. Video clarity is then reset and a start flag is saved. Each field setter compares
 * the current value first and writes only when it differs.
 */
package com.valrovex.nbterminal.util;

import com.valrovex.appbase.bean.reqbean.LoginReqData.BodyBean.SipBean;
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.intercom.Setting;
import com.orhanobut.logger.Logger;

public class SipRegisterSingleFactory {

    private static volatile SipRegisterSingleFactory sipRegisterSingleFactory;
    private final String TAG = "SipRegister";

    public SipRegisterSingleFactory() {

    }

    //处理SIP注册信息同步
    public void setSipMessage(String sipMessage) {
        // the message carries the SIP password, so its content is not logged
        Logger.d("设置sip账号信息");
        // A null bean leads to the disable-and-clear branch at the bottom; a non-null bean goes
        // through the account-info check.
        SipBean sipBean = new GsonUtil().fromJsonWithDefaultValue(sipMessage, SipBean.class);
        if (sipBean != null) {
            try {
                if (null != sipBean.getSipAccountInfo()) {
                    // Order of writes: enable, server, port, password, ShareUtil copy, then
                    // username last.
                    // The port arrives as a string. A value that does not parse throws here,
                    // before any setting is written, and the outer catch logs it. The clarity
                    // reset and flag below still run.
                    int sipPort = Integer.parseInt(sipBean.getSipAccountInfo().getSipPort());
                    setSipEnable1();
                    setSipServer1(sipBean.getSipAccountInfo().getSipIp());
                    setSipServerPort1(sipPort);
                    setSipPassword1(sipBean.getSipAccountInfo().getSipPassword());
                    ShareUtil.writeSipValue(sipBean.getSipAccountInfo().getSipIp(), sipBean.getSipAccountInfo().getSipPort(),
                            sipBean.getSipAccountInfo().getSipAccount(), sipBean.getSipAccountInfo().getSipPassword());
                    setSipUserName1(sipBean.getSipAccountInfo().getSipAccount());
                } else {
                    // Without account info only the first account is disabled and cleared; the
                    // password is left as it is.
                    try {
                        Setting.setSipEnable(false);
                        setSipUserName1("");
                        setSipServer1("");
                        setSipServerPort1(0);
                    } catch (Exception e) {
                        // Only `Setting.setSipEnable(false)` can throw out of this block, since
                        // the helpers catch their own errors. The wrapping RuntimeException is
                        // then caught by the outer catch.
                        throw new RuntimeException(e);
                    }
                    ShareUtil.writeSipValue("", "", "", "");
                }

                // Traversal settings are applied on a pool thread, so they may land after this
                // method has returned. Failures there are only printed.
                if (sipBean.getProxyInfo() != null) {
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().
                            execute(() -> {

                                try {
                                    initTurn(sipBean.getProxyInfo());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });
                }
            } catch (Exception e) {
                Logger.e(TAG + "  设置sip账号信息 FAILED");
                e.printStackTrace();
            }
        } else {
            // Unlike the branch above, a RuntimeException thrown here is not caught in this
            // method. It reaches the caller and skips the clarity reset and the start flag.
            try {
                Setting.setSipEnable(false);
                setSipUserName1("");
                setSipServer1("");
                setSipServerPort1(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            ShareUtil.writeSipValue("", "", "", "");
        }

        // Clarity is reset to receive 0 and transmit 1 on every call, matching the defaults the
        // test screen shows.
        try {
            Setting.setSipVideoRxClarity(0);
        } catch (Exception e) {
            Logger.d("设置分辨率setoRxClarity  异常");
            e.printStackTrace();
        }
        try {
            Setting.setSipVideoTxClarity(1);
        } catch (Exception e) {
            Logger.d("设置分辨率setoTxClarity  异常");
            e.printStackTrace();
        }

        //设置可用
        SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", true).apply();
    }


    private void initTurn(SipBean.ProxyInfoBean proxyInfo) throws Exception {
        // Only the exact value 1 enables a flag. For example, 0 or 2 both give false.
        boolean iceEnable = proxyInfo.getIceEnable() == 1;
        boolean turnEnable = proxyInfo.getTurnEnable() == 1;

        Setting.setKeyIceEnable(iceEnable);
        Setting.setKeyTurnEnable(turnEnable);

        // The STUN enable value is passed through unconverted, unlike the ICE and TURN flags
        // above.
        Setting.setSipTurnEnable(proxyInfo.getStunEnable());

        Setting.setSipTurnService(proxyInfo.getStunServerIp() + ":" + proxyInfo.getStunServerPort());
        Setting.setKeyTurnServer(proxyInfo.getTurnServerIp() + ":" + proxyInfo.getTurnServerPort());
        // The TURN realm is always the wildcard "*", whatever the message holds.
        Setting.setKeyTurnRealm("*");
        Setting.setKeyTurnUsername(proxyInfo.getTurnUsername());

        Setting.setKeyTurnDataType(proxyInfo.getTurnDataType());
        Setting.setKeyTurnPassword(proxyInfo.getTurnPassword());

        Setting.setKeySipTransportType(proxyInfo.getTransportType());
    }

    /**
     * Updates the first account only when it differs. If the getter returns null, equals throws,
     * the exception is logged, and nothing is set.
     */
    private void setSipUserName1(String username) {
        try {
            Logger.e("SIPAPP  setSipUsername");
            // 避免重复注册
            if (!Setting.getSipUsername().equals(username)) {
                Logger.e("SipRegister  " + "设置SIP账号");
                Setting.setSipUsername(username);
            }
            // Logs the username read back after the possible update, not the argument.
            Logger.d(TAG + "  " + Setting.getSipUsername() + "--");
        } catch (Exception e) {
            Logger.e("SIPAPP  setSipUsername FAILED");
            e.printStackTrace();
        }
    }

    /**
     * The "2" helpers apply the same compare-then-set pattern to the second account through the
     * Sip2 getters and setters. setSipMessage only calls the "1" variants.
     */
    private void setSipUserName2(String username) {
        try {
            Logger.e("SIPAPP  setSipUsername");
            // 避免重复注册
            if (!Setting.getSip2Username().equals(username)) {
                Logger.e("SipRegister  " + "设置SIP账号");
                Setting.setSip2Username(username);
            }

        } catch (Exception e) {
            Logger.e("SIPAPP  setSipUsername FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    private void setSipPassword1(String password) {
        try {
            Logger.e("SIPAPP  setSipPassword");
            if (!Setting.getSipPassword().equals(password)) {
                Logger.e("SipRegister  " + "设置SIP密码");
                Setting.setSipPassword(password);
            }

        } catch (Exception e) {
            Logger.e("SIPAPP  setSipPassword FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    private void setSipPassword2(String password) {
        try {
            Logger.e("SIPAPP  setSipPassword");
            if (!Setting.getSip2Password().equals(password)) {
                Logger.e("SipRegister  " + "设置SIP密码");
                Setting.setSip2Password(password);
            }
        } catch (Exception e) {
            Logger.e("SIPAPP  setSipPassword FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    private void setSipServer1(String serverIp) {
        try {
            Logger.e("SIPAPP  setSipServerIP" + serverIp);
            if (!Setting.getSipServerIP().equals(serverIp)) {
                Logger.e("SipRegister  " + "设置服务器IP：" + serverIp);
                Setting.setSipServerIP(serverIp);
            }
        } catch (Exception e) {
            Logger.e("SIPAPP  setSipServerIP FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    private void setSipServer2(String serverIp) {
        try {
            Logger.e("SIPAPP  setSipServerIP");
            if (!Setting.getSip2ServerIP().equals(serverIp)) {
                Logger.e("SipRegister  " + "设置服务器IP");
                Setting.setSip2ServerIP(serverIp);
            }
            Logger.e("SipRegister  " + "服务器IP = " + Setting.getSip2ServerIP());
        } catch (Exception e) {
            Logger.e("SIPAPP  setSipServerIP FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    /**
     * Ports are compared as ints, so no null case arises from the getter.
     */
    private void setSipServerPort1(int port) {
        try {
            Logger.e("SIPAPP  setSipServerPort");
            if (Setting.getSipServerPort() != port) {
                Logger.e("SIPAPP  " + "设置端口");
                Setting.setSipServerPort(port);
            }
        } catch (Exception e) {
            Logger.e("SIPAPP  setSipServerPort FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    private void setSipServerPort2(int port) {
        try {
            Logger.e("SIPAPP  setSipServerPort");
            if (Setting.getSip2ServerPort() != port) {
                Logger.e("SIPAPP  " + "设置端口");
                Setting.setSip2ServerPort(port);
            }
        } catch (Exception e) {
            Logger.e("SIPAPP  setSipServerPort FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    /**
     * Writes unconditionally, with no comparison against the current state.
     */
    private void setSipEnable1() {
        try {
            Logger.e("SIPAPP  setSipEnable");
            Setting.setSipEnable(true);
        } catch (Exception e) {
            Logger.e("SIPAPP   setSipEnable FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    private void setSipEnable2() {
        try {
            Logger.e("SIPAPP  setSipEnable");
            Setting.setSip2Enable(true);
        } catch (Exception e) {
            Logger.e("SIPAPP   setSipEnable FAILED");
            e.printStackTrace();  // to see if there is any exception happens
        }
    }

    //处理SIP注册信息同步结束
}
