package com.valrovex.appbase.bean.normal

/**
 * Description:长者记录的更新时间，saveTime 为保存时的时间（秒）
 */
class OlderUpdateTimeBean(
    var saveTime: Long = 0,
    var updateTime: List<String?>? = null
)
