/*
 * Stand-in for the BASE64Encoder of a loose, non-Maven jar (package Decoder) that the app used to
 * build Basic authorization headers; it encodes with java.util.Base64 (no line breaks).
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
