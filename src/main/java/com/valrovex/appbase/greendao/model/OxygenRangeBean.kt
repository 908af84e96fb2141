/*
 * Blood-oxygen bounds are kept as nullable strings, so parse them before comparing numerically.
 */
package com.valrovex.appbase.greendao.model

class OxygenRangeBean {

    //血氧最小
    var bloodOxygenMin: String? = null

    //血氧最大
    var bloodOxygenMax: String? = null
}
