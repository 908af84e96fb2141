package com.valrovex.lonboinfoservice.bean;

/**
 * MQTT 消息（其他 MQTT 消息接收接口的回调参数）
 */
public class MqttMessage {
}
