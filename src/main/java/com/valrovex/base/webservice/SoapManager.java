/*
 * Turns a ksoap2 SoapObject response tree into Java model objects in two ways. getObjList walks
 * the tree depth first. For each nested node whose name equals key, it fills a new instance of the
 * target class through that class's setters, using reflection in SoapToObj and converting text to
 * int or long where the field needs it. SoapToObject instead rebuilds the tree as an XML string
 * under a fixed root name and has XStream, limited to a short list of permitted types, deserialize
 * it. Both paths read node names from the single shared instance, and the first getInstance call
 * fixes them.
 */
package com.valrovex.base.webservice;

import android.text.TextUtils;
import android.util.Log;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SoapManager {

    /**
     * Shared by every caller; it is created once, so the flag passed to the first getInstance call
     * decides the node names for all later users.
     */
    private static SoapManager instance;
    /**
     * SoapToXmlString removes these characters, together with &, ' and ", from primitive values
     * before wrapping them in tags.
     */
    private static final String XML_SPECIAL_CHAR1 = "<";
    private static final String XML_SPECIAL_CHAR2 = ">";
    private static final String XML_SPECIAL_CHAR3 = "</";

    private final String TAG = SoapManager.class.getSimpleName();

    //webservice节点参数
    private final String newRootNode = "result";
    private final String newDataNode = "data";

    /**
     * Used when the instance was created with false: "info" becomes the XStream root alias and
     * "item" becomes the list-element key.
     */
    private final String oldRootNode = "info";
    private final String oldDataNode = "item";

    /**
     * Name of the child node that getSoapResult turns into one list element; it is set only in the
     * constructor.
     */
    private String key = newDataNode;

    /**
     * Selects the root tag written by SoapToXmlString and the alias registered in SoapToObject, so
     * both always use the same name.
     */
    private boolean isNewWebserviceFlag = false;

    private SoapManager(boolean isNewWebservice) {
        isNewWebserviceFlag = isNewWebservice;
        key = isNewWebservice ? newDataNode : oldDataNode;
    }

    ////////////////////////KSOAP2 第三方获取数据接口方式/////////////////////////
    public static SoapManager getInstance(boolean isNewWebservice) {

        // Double-checked creation: a later call with a different isNewWebservice value gets the
        // existing instance and its argument has no effect.
        if (null == instance) {
            synchronized (SoapManager.class) {
                if (null == instance) {
                    instance = new SoapManager(isNewWebservice);
                }
            }
        }
        return instance;
    }

    /**
     * 接口使用：使用 SoapObject对象的嵌套来获取所有结果
     **/
    public <T> List<T> getObjList(SoapObject soapObject, Class<T> cls) {
        // Returns an empty list, not null, when no node named key is found anywhere in the tree.
        List<T> list = new ArrayList<T>();
        getSoapResult(soapObject, list, cls);
        return list;
    }

    /**
     * Depth-first walk in property order: primitive properties are skipped, a SoapObject named key
     * is converted and not descended into, and any other SoapObject is searched recursively. For
     * example, result{data{a}, data{b}} yields two elements, in that order.
     */
    private <T> void getSoapResult(SoapObject soapObject, List<T> list, Class<T> cls) {
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            PropertyInfo property = new PropertyInfo();
            soapObject.getPropertyInfo(i, property);
            if (property.getType() == SoapObject.class) {
                SoapObject so = (SoapObject) property.getValue();
                if (property.getName().equals(key)) {
                    list.add(SoapToObj(so, cls));
                    Log.i(TAG, "getSoapResult: add" + so.toString());
                } else {
                    getSoapResult(so, list, cls);
                }
            }
        }
    }

    /**
     * Builds cls through its no-argument constructor, then for each property looks up a setter and
     * a field declared directly on cls, so inherited members are not found.
     */
    public <T> T SoapToObj(SoapObject obj, Class<T> cls) {
        Field[] fields = null;
        T model = null;
        try {
            fields = cls.getDeclaredFields();
            Method[] methods = cls.getDeclaredMethods();
            model = cls.newInstance();
            Map<String, Object> mapTag = new HashMap<String, Object>();
            for (int i = 0; i < obj.getPropertyCount(); i++) {
                PropertyInfo pi = new PropertyInfo();
                obj.getPropertyInfo(i, pi);
                // Hyphens become underscores so a name can match a Java field, e.g. "device-phone"
                // gives field device_phone and setter setDevice_phone.
                String columName = pi.name.replace("-", "_");
                String funStr = "set" + columName.substring(0, 1).toUpperCase() + columName.substring(1);
                Method method = getMethod(funStr, methods);
                Field field = getField(columName, fields);
                // Properties without both a matching field and a matching setter are skipped
                // silently.
                if (method != null && field != null) {
                    // For "ext", the text between the first "{" and the last "}" is split on ";".
                    // The part after "=" in the first piece becomes the key and the part after "="
                    // in the second piece becomes the value, e.g. "x{a=color;b=red}" puts
                    // color→red. The map is shared across one call, so repeated ext properties
                    // accumulate into it.
                    if (columName.equals("ext")) {
                        String extStr = splitData(pi.getValue().toString(),"{","}");
                        String[] ext = extStr.split(";");
                        String[] k = ext[0].split("=");
                        String[] v = ext[1].split("=");
                        mapTag.put(k[1], v[1]);
                        method.invoke(model, mapTag);
                    } else {
                        // ksoap2 prints an empty element as "anyType{}", so it is stripped to an
                        // empty string before the field-type conversion.
                        method.invoke(model, strConvertType(pi.getValue().toString().replace("anyType{}", ""), field.getType()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 实现字符串截取
     */
    public String splitData(String str,String origin,String end){
        // The +1 skips exactly one character, so origin must be a single character. For example,
        // ("a{b}", "{", "}") gives "b".
        return str.substring(str.indexOf(origin)+1,str.lastIndexOf(end));
    }

    /**
     * Returns the first declared method with this name; for overloaded setters, which one wins
     * depends on reflection order.
     */
    private Method getMethod(String name, Method[] methods) {
        for (Method m : methods) {
            if (name.equals(m.getName())) {
                return m;
            }
        }
        return null;
    }

    private Field getField(String name, Field[] fields) {
        for (Field f : fields) {
            if (name.equals(f.getName())) {
                return f;
            }
        }
        return null;
    }

    /**
     * Only primitive int and long are converted, with empty text giving 0. Every other type, boxed
     * Integer included, receives the raw String, so its setter must accept a String. Non-numeric
     * text makes parseInt or parseLong throw NumberFormatException.
     */
    private Object strConvertType(String str, Class<?> type) {
        Object obj = str;
        if (type.toString().equals("int")) {
            obj = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        } else if (type.toString().equals("long")) {
            obj = TextUtils.isEmpty(str) ? 0L : Long.parseLong(str);
        }
        return obj;
    }


    ///////////////////////////////XSTREAM 用于将xml反序列化为java对象 方式/////////////////////////////////////
    private String SoapToXmlString(SoapObject obj, String nodeName) {
        // An empty or null nodeName falls back to the object's own SOAP name; nested calls pass
        // the property name instead.
        if (TextUtils.isEmpty(nodeName)) nodeName = obj.getName();
        StringBuffer xmlBuf = new StringBuffer();
        //<info>
        xmlBuf.append("<").append(nodeName).append(">");
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo pi = new PropertyInfo();
            obj.getPropertyInfo(i, pi);
            // Each primitive becomes <name>value</name>, and the character stripping keeps the
            // value from opening or closing tags. Any non-primitive property is treated as a
            // nested SoapObject and serialized recursively under its property name.
            if (pi.getType() == SoapPrimitive.class) {
                SoapPrimitive sp = (SoapPrimitive) pi.getValue();
                //格式化所有属性，字段
                // <devicePhone>
                xmlBuf.append("<").append(pi.getName()).append(">").append(String.valueOf(sp.getValue()).replaceAll(XML_SPECIAL_CHAR1+"|"+XML_SPECIAL_CHAR2+"|&|'|\"","")).append("</").append(pi.getName()).append(">");
            } else {
                SoapObject so = (SoapObject) pi.getValue();
                xmlBuf.append(SoapToXmlString(so, pi.getName()));
            }
        }
        xmlBuf.append("</").append(nodeName).append(">");
        return xmlBuf.toString();
    }

    /**
     * 接口使用：使用 XStream 方式
     **/
    public <T> T SoapToObject(SoapObject soapObject, Class<T> cls) {
        // The root tag must equal the alias registered below, or XStream will not map the document
        // to cls.
        String xmlString = SoapToXmlString(soapObject, isNewWebserviceFlag ? newRootNode : oldRootNode);
        XStream xStream = new XStream();
        // NONE first clears all permissions, so XStream builds only the types allowed in the lines
        // that follow.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        xStream.allowTypes(new Class[]{String.class, cls});
        String clsName = cls.getName();
        int lastDot = clsName.lastIndexOf('.');
        // Permits every type in cls's package and its subpackages. A class in the default package
        // has no dot, so only its nested classes are allowed instead.
        if (lastDot > 0) {
            xStream.allowTypesByWildcard(new String[]{clsName.substring(0, lastDot) + ".**"});
        } else {
            xStream.allowTypesByWildcard(new String[]{clsName + "$**"});
        }
        // Elements with no matching field are skipped rather than causing an error, so extra nodes
        // in the response do not break parsing.
        xStream.ignoreUnknownElements();
        xStream.alias(isNewWebserviceFlag ? newRootNode : oldRootNode, cls);
        // Lets XStream annotations on cls rename fields or collections so they match the server's
        // element names.
        xStream.processAnnotations(cls);
        return (T) xStream.fromXML(xmlString);
    }
}
