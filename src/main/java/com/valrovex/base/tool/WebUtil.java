/*
 * Builds SOAP request envelopes as plain strings and turns SOAP responses back into objects.
 * Requests are assembled by concatenation: getRequestParams and getRequestParamsWithData wrap a
 * map's entries as elements, while getRequestParams2 takes a preformed body. Responses go through
 * subString, which cuts out the content between the service namespace marker and the closing ns2
 * element, and strToObject, which hands that slice to XStream with the root element named result.
 */
package com.valrovex.base.tool;

import android.text.TextUtils;

import com.thoughtworks.xstream.XStream;

import java.util.HashMap;
import java.util.Map;

public class WebUtil {

    private static final String KEY_LABEL = "result";
    /**
     * The namespace attribute plus the closing '>' of the response's opening ns2 element;
     * subString cuts right after it.
     */
    private static final String startStr = "http://www.valrovex.com/webservice/\">";

    public static <T> T strToObject(String webNode, String xmlString, Class<T> tClass) {
        String newString = subString(webNode, xmlString);
        XStream xstream = new XStream();
        // Default security permits only standard types, so the target class and every class in its
        // package or subpackages are allowed explicitly; for com.a.b.Foo the wildcard is
        // com.a.b.**, and a class with no package gets no wildcard.
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypes(new Class[]{tClass});
        String className = tClass.getName();
        int lastDot = className.lastIndexOf('.');
        if (lastDot > 0) {
            xstream.allowTypesByWildcard(new String[]{className.substring(0, lastDot) + ".**"});
        }
        // Response elements without a matching field are skipped instead of failing the parse.
        xstream.ignoreUnknownElements();
        // The sliced content starts at the <result> element, which this alias maps to tClass;
        // processAnnotations then applies the class's own XStream annotations.
        xstream.alias(KEY_LABEL, tClass);
        xstream.processAnnotations(tClass);
        return (T) xstream.fromXML(newString);
    }

    /**
     * Example: webNode "getInfoResponse" and a body of <ns2:getInfoResponse xmlns:ns2= followed by
     * the startStr namespace, then <result>x</result></ns2:getInfoResponse>, give
     * <result>x</result>. Only the first occurrence of each marker is used.
     */
    public static String subString(String webNode, String xmlString) {
        int start = xmlString.indexOf(startStr);
        int lastindex = xmlString.indexOf("</ns2:" + webNode + ">");
        String newString;
        // Either missing marker yields a descriptive message, not XML, embedding the whole input.
        if (start < 0) {
            newString = "字符串 :---->" + xmlString + "<---- 中不存在 " + startStr + ", 无法截取目标字符串";
        } else if (lastindex < 0) {
            newString = "字符串 :---->" + xmlString + "<---- 中不存在 " + "</ns2:" + webNode + ">, 无法截取目标字符串";
        } else {
            newString = xmlString.substring(start, lastindex);
            // 去掉开头的 startStr
            newString = newString.substring(startStr.length());
        }

        return newString;
    }

    /**
     * Each entry becomes <key>value</key> inside <web:callName>. Keys are inserted as-is, values
     * XML-escaped, and element order follows HashMap iteration.
     */
    public static String getRequestParams(HashMap<String, String> dataParams, String callName) {
        String content;
        String end;
        // A null map still yields a full envelope with an empty call element.
        if (dataParams != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> data : dataParams.entrySet()) {
                String key = data.getKey();
                String value = data.getValue();
                sb.append(toStart(key));
                // A null value becomes the literal text null via String.valueOf before encoding.
                sb.append(TextUtils.htmlEncode(String.valueOf(value)));
                sb.append(toEnd(key));
            }
            content = sb.toString();
            end = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
                    " xmlns:web=\"http://www.valrovex.com/webservice/\">\n  " +
                    "<soapenv:Header/>\n" +
                    "<soapenv:Body>\n" +
                    " <web:" + callName + ">\n" +
                    content +
                    "\n</web:" + callName + ">\n" +
                    " </soapenv:Body>\n" +
                    "</soapenv:Envelope>";
        } else {
            end = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
                    " xmlns:web=\"http://www.valrovex.com/webservice/\">\n  " +
                    "<soapenv:Header/>\n" +
                    "<soapenv:Body>\n" +
                    " <web:" + callName + ">\n" +
                    "</web:" + callName + ">\n" +
                    " </soapenv:Body>\n" +
                    "</soapenv:Envelope>";
        }

        return end;
    }

    /**
     * Same as getRequestParams except the entries sit inside a <data> element under the call
     * element, and the layout whitespace differs; a null map gives an empty <data>.
     */
    public static String getRequestParamsWithData(HashMap<String, String> dataParams, String callName) {
        String content;
        String end;
        if (dataParams != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> data : dataParams.entrySet()) {
                String key = data.getKey();
                String value = data.getValue();
                sb.append(toStart(key));
                sb.append(TextUtils.htmlEncode(String.valueOf(value)));
                sb.append(toEnd(key));
            }
            content = sb.toString();
            end = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
                    " xmlns:web=\"http://www.valrovex.com/webservice/\">\n" +
                    "<soapenv:Header/>\n" +
                    "<soapenv:Body>\n" +
                    "<web:" + callName + ">\n" +
                    "<data>\n" +
                    content +
                    "\n</data>\n" +
                    "</web:" + callName + ">\n" +
                    "</soapenv:Body>\n" +
                    "</soapenv:Envelope>";
        } else {
            end = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
                    " xmlns:web=\"http://www.valrovex.com/webservice/\">\n" +
                    "<soapenv:Header/>\n" +
                    "<soapenv:Body>\n" +
                    "<web:" + callName + ">\n" +
                    "<data>\n" +
                    "</data>\n" +
                    "</web:" + callName + ">\n" +
                    "</soapenv:Body>\n" +
                    "</soapenv:Envelope>";
        }

        return end;
    }

    /**
     * params is inserted verbatim between the call tags, with no escaping, so it must already be
     * well-formed XML.
     */
    public static String getRequestParams2(String params, String callName) {
        String content;
        String end;
        content = params;
        end = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
                " xmlns:web=\"http://www.valrovex.com/webservice/\">\n  " +
                "<soapenv:Header/>\n" +
                "<soapenv:Body>\n" +
                " <web:" + callName + ">\n" +
                content +
                "\n</web:" + callName + ">\n" +
                " </soapenv:Body>\n" +
                "</soapenv:Envelope>";
        return end;
    }

    /**
     * The label goes in unescaped; toStart and toEnd must get the same label for a balanced
     * element.
     */
    public static String toEnd(String label) {
        return "</" + label + ">";
    }

    public static String toStart(String label) {
        return "<" + label + ">";
    }
}
