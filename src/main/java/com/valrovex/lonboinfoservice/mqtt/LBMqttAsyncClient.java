package com.valrovex.lonboinfoservice.mqtt;

import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPingSender;

/**
 * Description: exposes the connection state of the underlying client comms
 *
 */
public class LBMqttAsyncClient extends MqttAsyncClient {

    public LBMqttAsyncClient(String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId);
    }

    public LBMqttAsyncClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    public LBMqttAsyncClient(String serverURI, String clientId, MqttClientPersistence persistence, MqttPingSender pingSender) throws MqttException {
        super(serverURI, clientId, persistence, pingSender);
    }

    public LBMqttAsyncClient(String serverURI, String clientId, MqttClientPersistence persistence,
                             MqttPingSender pingSender, ScheduledExecutorService executorService) throws MqttException {
        super(serverURI, clientId, persistence, pingSender, executorService);
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    /**
     * @return tells whether the client is in the process of connecting to
     * the server
     */
    public boolean isConnecting() {
        return comms.isConnecting();
    }

    /**
     * @return tells whether the client is disconnected from the server.
     */
    public boolean isDisconnected() {
        return comms.isDisconnected();
    }

    /**
     * @return tells whether the client is in the process of disconnecting from
     * the server.
     */
    public boolean isDisconnecting() {
        return comms.isDisconnecting();
    }

    public boolean isClosed() {
        return comms.isClosed();
    }

    public boolean isResting() {
        return comms.isResting();
    }
}
