/*
 * Generic wrapper whose nullable data list holds items of type T.
 */
package com.valrovex.appbase.bean.reqbean

class BaseDataT
<T>(
    var data: List<T>? = null,

    )
