/*
 * Runnable whose run simply calls the subclass's runTask.
 */
package com.valrovex.base.processor;

/**
 * 交给Worker调度的任务，运行时执行runTask
 */
public abstract class Task implements Runnable {

    @Override
    public void run() {
        runTask();
    }

    protected abstract void runTask();
}
