/*
 * Sends one SOAP request through ksoap2 to serviceurl and returns the response body as a
 * SoapObject. The namespace, URL and envelope version are plain fields that are read on every
 * call, so setters affect the next call.
 */
package com.valrovex.base.webservice;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceClient {
    // 命名空间
    private String namespace;
    // webservice的url地址
    private String serviceurl;
    // webservice版本
    int version = SoapEnvelope.VER11;
    private final String TAG = WebServiceClient.class.getSimpleName();
    public WebServiceClient(String namespace,String serviceurl){
        this.namespace = namespace;
        this.serviceurl = serviceurl;
    }

    /**
     * Parameters are added in the map's iteration order, and a null or empty map sends none. The
     * response is cast to SoapObject, so a primitive reply throws ClassCastException; transport
     * and parse errors propagate as IOException or XmlPullParserException.
     */
    public SoapObject call(String methodName, Map<String, Object> properties) throws IOException, XmlPullParserException {
        SoapObject request = new SoapObject(namespace, methodName);
        if (properties != null&&!properties.isEmpty()) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                request.addProperty(entry.getKey(), entry.getValue());
            }
        }
        SoapSerializationEnvelope evnelope = new SoapSerializationEnvelope(version);
        evnelope.bodyOut = request;

        // 调用WebService
        HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceurl);
        // Debug mode makes the transport keep the raw request and response text for inspection.
        androidHttpTransport.debug = true;
        // The SOAP action is the namespace and method name joined with no separator, so any
        // separator must already end the namespace.
        androidHttpTransport.call(namespace+methodName, evnelope);

        SoapObject result = (SoapObject) evnelope.getResponse();
        //返回值
        Log.i(TAG, "call: "+result.toString());
        return result;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getServiceurl() {
        return serviceurl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setServiceurl(String serviceurl) {
        this.serviceurl = serviceurl;
    }
}
