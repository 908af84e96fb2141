/*
 * Describes one camera: its ID, a type stamped by the CameraGroup holding it, a version string and
 * an array of size entries. Equality looks only at cameraID, which is how CameraGroup spots
 * duplicates.
 */
package com.valrovex.camera;

public class CameraInfo {
    public static final int INVALID_CAMERA_ID = -1;
    public int type;
    public int cameraID = INVALID_CAMERA_ID;
    public CameraProperty[] property;
    public String versionInfo = "";

    /**
     * As an inner class, each entry needs an enclosing CameraInfo, which allocateCameraProperty
     * provides.
     */
    public class CameraProperty {
        public int width;
        public int height;
        public int realWidth;
        public int realHeight;

        @Override
        public String toString() {
            return "{width=" + width + ",height=" + height + ",realWidth=" + realWidth + ",realHeight=" + realHeight + "}";
        }
    }


    public void allocateCameraProperty(int count) {
        // Replaces any earlier array with count fresh entries. A count of 0 gives an empty array,
        // and a negative count throws NegativeArraySizeException.
        property = new CameraProperty[count];
        for (int i = 0; i < count; i++) {
            property[i] = new CameraProperty();
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (obj instanceof CameraInfo) {
            // Type, properties and versionInfo are ignored in the comparison.
            return ((CameraInfo) obj).cameraID == cameraID ? true : false;
        }

        return false;
    }

    @Override
    public String toString() {
        String str = "CameraInfo{cameraType=" + type + "cameraId=" + cameraID + ",[";
        // A null property array prints as empty brackets.
        for (int i = 0; property != null && i < property.length; i++) {
            str += property[i].toString();
        }
        str += "]}";

        return str;
    }

}
