package com.valrovex.lbdevtool.config;

/**
 * 普通过滤器类型
 */
public enum CommonFilterType {
	/**
	 * 过滤强制绑定升级
	 */
	TYPE_FORCEBIND_UPDATE
}
