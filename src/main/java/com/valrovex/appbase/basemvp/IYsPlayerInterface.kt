/*
 * ARouter service contract that stores a key and a token, then checks them.
 */
package com.valrovex.appbase.basemvp

import com.alibaba.android.arouter.facade.template.IProvider

interface IYsPlayerInterface : IProvider {
    fun initKey(key: String)
    fun initToken(token: String)
    fun checkKeyAndtoken(): Boolean
}
