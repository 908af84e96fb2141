/*
 * Generic wrapper whose nullable list field holds items of type T.
 */
package com.valrovex.appbase.bean.reqbean

class BaseListT
<T>(
    var list: List<T>? = null,

    )
