/*
 * Width, height, profile_idc and level_idc returned by geSpsInfo from the native SPS parser, read
 * through getters only.
 */
package com.valrovex.codec;

public class SpsInfo {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getProfile_idc() {
        return profile_idc;
    }

    public int getLevel_idc() {
        return level_idc;
    }

    int width;
    int height;
    int profile_idc;
    int level_idc;

}
