/*
 * Stand-in for ksoap2-android's SoapEnvelope (org.ksoap2, not served): the SOAP version and the
 * request (bodyOut) and answer (bodyIn) bodies of one call.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
