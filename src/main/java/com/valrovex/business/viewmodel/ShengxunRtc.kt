package com.valrovex.business.viewmodel

/**
 * 基础配置中的声网对象（Gson 解析目标），原样存储
 */
class ShengxunRtc
