/*
 * Keeps an ordered list of CameraInfo entries of one camera type, with the first entry treated as
 * the main camera. Entries are matched by cameraID through CameraInfo.equals, and each entry added
 * is stamped with the group's type.
 */
package com.valrovex.camera;

import java.util.ArrayList;

public class CameraGroup {

    public static final int CAMERA_TYPE_ANDROID = 0;
    public static final int CAMERA_TYPE_USB = 1;
    private ArrayList<CameraInfo> mCameras;
    private int cameraType = -1;


    public CameraGroup(int cameraType) {
        mCameras = new ArrayList<>();
        this.cameraType = cameraType;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        // If an entry with the same cameraID exists, the call is ignored and the existing object
        // keeps its place and fields.
        if (!mCameras.contains(cameraInfo)) {
            cameraInfo.type = cameraType;
            mCameras.add(cameraInfo);
        }
    }

    public CameraInfo getCameraInfo() {
        return mCameras.size() > 0 ? mCameras.get(0) : null;
    }


    public void setMainCameraInfo(CameraInfo cameraInfo) {
        cameraInfo.type = cameraType;
        // This moves or inserts the entry at index 0; any existing entry with the same ID is
        // replaced by this object.
        if (mCameras.contains(cameraInfo))
            mCameras.remove(cameraInfo);

        mCameras.add(0, cameraInfo);
    }


    public CameraInfo getMainCameraInfo() {
        return getCameraInfo();
    }


    public int getMainCameraID() {
        CameraInfo info = getMainCameraInfo();
        // Returns -1 when the group is empty.
        return info != null ? info.cameraID : -1;
    }


    /**
     * Returns the live list, so changes made by callers alter the group.
     */
    public ArrayList<CameraInfo> getmCameras() {
        return mCameras;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int size() {
        return mCameras.size();
    }


    @Override
    public String toString() {
        // Produces, for example, {cameraType=1,CameraInfo{...},CameraInfo{...}}.
        String str = "{cameraType=" + cameraType + ",";
        for (int i = 0; i < mCameras.size(); i++) {
            str += mCameras.get(i).toString();
            if (i < mCameras.size() - 1)
                str += ",";
        }

        str += "}";
        return str;
    }


    public void clear() {
        mCameras.clear();
    }
}
