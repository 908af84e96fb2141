/*
 * Interface through which the BLE connection code reports received text, connection results, send
 * results and a missing service to its caller.
 */
package com.valrovex.business.base.tools.listern;

public interface BleListen {


    void receiverMessage(String message);//接收到数据需要操作的地方

    void connectSuccess();//连上设备操作的地方


    void connectFailed(String errorCode);//连接失败操作的地方


    void disConnect(int number);//断开连接操作地方


    void sendSuccess();//命令发送成功


    void sendFailed();//命令发送失败


    void serviceIsNull(int number);//服务为空的


}
