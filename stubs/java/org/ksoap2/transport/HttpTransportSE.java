/*
 * Stand-in for ksoap2-android's HttpTransportSE (not served): posts the envelope's request as a
 * SOAP 1.1 message to the service address and reads the answer's body into SoapObjects (elements
 * with child elements) and SoapPrimitives (text elements); a SOAP fault becomes an IOException.
 */
package org.ksoap2.transport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String url;
    /**
     * Never read: no requestDump or responseDump is kept, unlike ksoap2, which records both when
     * debug is true.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        if (envelope.bodyOut instanceof SoapObject) {
            SoapObject request = (SoapObject) envelope.bodyOut;
            xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
            writeProperties(xml, request);
            xml.append("</n0:").append(request.getName()).append(">");
        }
        xml.append("</v:Body></v:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) throw new IOException("HTTP " + code);
        try (InputStream body = in) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(body, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                    SoapObject bodyIn = new SoapObject(ENV, "Body");
                    readChildren(parser, bodyIn);
                    Object first = bodyIn.getPropertyCount() > 0 ? bodyIn.getProperty(0) : null;
                    // ksoap2 throws a SoapFault here, an IOException subclass with faultcode and
                    // faultstring; this stub throws a plain IOException holding the fault's text
                    // form.
                    if (first instanceof SoapObject && "Fault".equals(((SoapObject) first).getName())) {
                        throw new IOException("SOAP fault: " + first);
                    }
                    envelope.bodyIn = first;
                    return;
                }
            }
        } finally {
            connection.disconnect();
        }
        throw new IOException("HTTP " + code + ": no SOAP body");
    }

    /**
     * Each property becomes a bare element without the xsi type attribute ksoap2 writes by
     * default; a null value gives an empty element instead of ksoap2's nil marker.
     */
    private static void writeProperties(StringBuilder xml, SoapObject object) {
        org.ksoap2.serialization.PropertyInfo info = new org.ksoap2.serialization.PropertyInfo();
        for (int i = 0; i < object.getPropertyCount(); i++) {
            object.getPropertyInfo(i, info);
            xml.append("<").append(info.getName()).append(">");
            if (info.getValue() instanceof SoapObject) {
                writeProperties(xml, (SoapObject) info.getValue());
            } else if (info.getValue() != null) {
                xml.append(escape(info.getValue().toString()));
            }
            xml.append("</").append(info.getName()).append(">");
        }
    }

    /** Reads the children of the element the parser is on, up to its end tag. */
    private static void readChildren(XmlPullParser parser, SoapObject parent) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth) return;
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                parent.addProperty(parser.getName(), readElement(parser));
            }
        }
    }

    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        int depth = parser.getDepth();
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            int event = parser.getEventType();
            if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) break;
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(namespace, name);
                object.addProperty(parser.getName(), readElement(parser));
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
