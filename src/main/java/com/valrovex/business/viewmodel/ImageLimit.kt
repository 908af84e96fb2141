package com.valrovex.business.viewmodel

/**
 * 基础配置中的图片 limit 适配信息（Gson 解析目标），原样存储
 */
class ImageLimit
