package com.valrovex.lonboinfoservice;

/**
 * 告知服务器选择的接口
 */

public interface ServerLocationListener {

    /**
     * 告知服务器选择的接口
     *  @param location 传入位置
     */
    void onLocation(String location);
}
