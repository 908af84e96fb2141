package com.valrovex.intercom;

import android.content.res.Resources;

import com.valrovex.intercom.manager.BaseDevice;

import java.util.Objects;

/**
 * A device behind a gateway, named by area, device id and sub id. Its talk state uses the
 * BaseDevice.TALK_STATE_* values; any state but normal makes it active.
 */
public class GatewayDevice {
    private final int areaID;
    private final int devID;
    private final int subID;
    private int talkState = BaseDevice.TALK_STATE_NORMAL;

    public GatewayDevice(int areaID, int devID, int subID) {
        this.areaID = areaID;
        this.devID = devID;
        this.subID = subID;
    }

    public int getTalkState() {
        return talkState;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    public boolean isActivity() {
        return talkState != BaseDevice.TALK_STATE_NORMAL;
    }

    /**
     * Names the device as "devID-subID", e.g. "12-34".
     */
    public String getReportText(Resources resources) {
        return devID + "-" + subID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GatewayDevice)) return false;
        GatewayDevice that = (GatewayDevice) o;
        return areaID == that.areaID && devID == that.devID && subID == that.subID;
    }

    @Override
    public int hashCode() {
        return Objects.hash(areaID, devID, subID);
    }
}
