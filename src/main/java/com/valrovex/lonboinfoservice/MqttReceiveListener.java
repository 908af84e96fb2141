package com.valrovex.lonboinfoservice;

import com.valrovex.lonboinfoservice.bean.MqttMessage;

/**
 * 其他 MQTT 消息接收接口
 */
public interface MqttReceiveListener {
    /**
     * 其他 MQTT 消息的接收回调
     *
     * @param qos        传递服务质量
     * @param mqttBean   mqtt传输信息
     */
    void onReceiveMqttMessage(String qos, MqttMessage mqttBean);
}
