/*
 * Stand-in for ksoap2-android's PropertyInfo (not served): name, value and type of one property of
 * a SoapObject, filled by SoapObject.getPropertyInfo.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    Object value;
    Object type;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public Object getType() {
        return type;
    }
}
