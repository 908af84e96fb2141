/*
 * Plain holder for one SIP account, with a getter and setter per field and no checks. Every field
 * starts as an empty string, so a value never set reads as "" rather than null. The port is kept
 * as text, not as a number.
 */
package com.valrovex.nbterminal.meet;

/**
 * One SIP account's settings: user name, password, server address and port.
 */
public class SettingAccount {
    private String userName = "";
    private String passWord = "";
    private String serverIp = "";
    private String serverPort = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }
}
