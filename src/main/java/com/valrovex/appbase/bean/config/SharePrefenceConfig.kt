package com.valrovex.appbase.bean.config

/**
 * 按用户存储（SputilForNyrc）的 key
 */
object SharePrefenceConfig {
    /**
     * 长者列表
     */
    const val ELDERLY_DATA_NORMAl = "elderlyDataNormal"

    /**
     * 腾讯配置
     */
    const val TENCENT_CONFIG = "tencentConfig"

    /**
     * 声迅配置
     */
    const val SHENGXUN_CONFIG = "shengxunConfig"

    /**
     * 图片上传限制
     */
    const val IMAGE_LIMIT = "imageLimit"

    /**
     * 发布的网络参数
     */
    const val RELEASE_NET_PARAMS = "releaseNetParams"
}
