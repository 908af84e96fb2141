package com.valrovex.lonboinfoservice;

/**
 * 执行数据清除操作
 */
public interface DatabaseResetListener {
    /**
     * 执行数据清除操作
     *
     * @return 是否运行
     */
    boolean onDatabaseReset();
}
