/*
 * Holds what is shown about one caller: name, message text, age, sex, a priority level as text, a
 * type and an icon. Built from a BaseDevice, it only keeps the device and its display number.
 * Built from a display number, it asks Info.nativePhoneAgentGetCallinInfo for a "-" separated
 * string and parses it into the fields. Everything else is plain getters and setters.
 */
package com.valrovex.nbterminal.info;

import android.graphics.drawable.Drawable;

import com.valrovex.intercom.Info;
import com.valrovex.intercom.manager.BaseDevice;

public class CallInfo {
    private final int displayNum;

    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TOILET = 13;
    public static final int TYPE_BED = 1300;
    public static final int TYPE_DOOR = 130;

    private BaseDevice device;

    private String name;
    private String message;
    private int age;
    private int sex;
    private String level;
    private int type;
    private boolean callOut;

    private Drawable icon;

    public CallInfo(BaseDevice device) {
        this.device = device;
        this.message = "";
        this.level = "普通";
        this.name = "";
        // Type stays 0 here, because only the display-number constructor classifies the caller.
        this.displayNum = device.getDisplayNum();
    }

    public CallInfo(int displayNum) {
        this.displayNum = displayNum;
        this.message = "";
        this.level = "普通";
        this.name = "";
        final String[] info;
        try {
            // Defaults are set before parsing, so any failure (native error, missing field, bad
            // number) keeps them. Parsing stops at the failing step, so earlier fields may already
            // be filled.
            info = Info.nativePhoneAgentGetCallinInfo(displayNum, 0, 0).split("-");
            message = info[0];
            // Type comes from the message text: 洗手间 gives TYPE_TOILET, 床 or 分机 gives TYPE_BED, and
            // anything else gives TYPE_DOOR.
            if (message.contains("洗手间")) {
                type = TYPE_TOILET;
            } else if (message.contains("床") || message.contains("分机")) {
                type = TYPE_BED;
            } else {
                type = TYPE_DOOR;
            }

            if (type == TYPE_BED) {
                // A bed caller with no second field, or an empty one, is shown as 未知 with sex and
                // age 0.
                if (info.length < 2 || info[1].equals("")) {
                    this.name = "未知";
                    this.sex = 0;
                    this.age = 0;
                    this.level = "普通";
                } else {
                    // The second field is name,sex,age,level. For example, "name,1,80,2x" gives
                    // sex 1, age 80 and, from the level's first character 2, 特级. A first character
                    // of 1 gives 高级, any other digit gives 普通, and a non-digit throws and is
                    // caught below.
                    String[] nameColonAge = info[1].split(",");
                    this.name = nameColonAge[0];
                    this.sex = Integer.valueOf(nameColonAge[1]);
                    this.age = Integer.valueOf(nameColonAge[2]);
                    switch (Integer.valueOf(nameColonAge[3].substring(0, 1))) {
                        case 1:
                            this.level = "高级";
                            break;
                        case 2:
                            this.level = "特级";
                            break;
                        default:
                            this.level = "普通";
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public BaseDevice getDevice() {
        return device;
    }

    public void setDevice(BaseDevice device) {
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCallOut() {
        return callOut;
    }

    public void setCallOut(boolean callOut) {
        this.callOut = callOut;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
