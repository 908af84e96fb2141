package com.valrovex.lonboinfoservice;

/**
 * 告知token更新的接口
 */

public interface UpdateTokenListener {

    /**
     * 告知token更新的接口
     */
    void onUpdateToken(String token);
}
