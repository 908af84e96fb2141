/*
 * Holds one device entry as plain mutable fields: identity strings, signal and power readings as
 * text, version data, a selection flag and an optional BluetoothDevice. The two constructors fill
 * overlapping subsets of these fields. Every other field keeps its Java default or its initializer
 * until a setter runs. No method checks or converts values, so whatever a caller stores, including
 * null, comes back unchanged from the matching getter.
 */
package com.valrovex.nb_dfu_update.bean;

import android.bluetooth.BluetoothDevice;

public class Signal{

    private String macAddress;
    private String imei;
    private String strength;
    private String power;
    /**
     * Starts false, so a new entry is unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;
    private int softVersion;
    /**
     * Defaults to 1 rather than 0, so an entry whose channel was never set reports channel 1.
     */
    private int bleChipChannel = 1;

    private String version;
    private String location;
    private boolean isBoot;
    private String updateVersion;
    private String generation;

    private String deviceName;
    /**
     * Has no setter, so only the nine-argument constructor fills it; it stays null for entries
     * built any other way.
     */
    private BluetoothDevice bluetoothDevice;
    private int devType;

    private String bedPadName;

    public Signal() {
    }

    /**
     * Takes power before strength, the reverse of the field order, so callers must pass them in
     * this parameter order. The fields version, softVersion, generation, deviceName and
     * bluetoothDevice are left unset.
     */
    public Signal(String macAddress, String imei, String power, String strength,
                  String updateVersion, boolean isBoot) {
        this.macAddress = macAddress;
        this.imei = imei;
        this.strength = strength;
        this.power = power;
        this.updateVersion = updateVersion;
        this.isBoot = isBoot;
    }

    /**
     * Makes the same assignments as the six-argument constructor, plus generation, deviceName and
     * bluetoothDevice; this is the only path that sets the device reference.
     */
    public Signal(String macAddress, String imei, String power, String strength,
                  String updateVersion, boolean isBoot, String generation, String deviceName,
                  BluetoothDevice bluetoothDevice) {
        this.macAddress = macAddress;
        this.imei = imei;
        this.strength = strength;
        this.power = power;
        this.updateVersion = updateVersion;
        this.isBoot = isBoot;
        this.generation = generation;
        this.deviceName = deviceName;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(int softVersion) {
        this.softVersion = softVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isBoot() {
        return isBoot;
    }

    public void setBoot(boolean boot) {
        isBoot = boot;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getBleChipChannel() {
        return bleChipChannel;
    }

    public void setBleChipChannel(int bleChipChannel) {
        this.bleChipChannel = bleChipChannel;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Returns 0 until setDevType is called, since the field has no initializer.
     */
    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getBedPadName() {
        return bedPadName;
    }

    public void setBedPadName(String bedPadName) {
        this.bedPadName = bedPadName;
    }
}
