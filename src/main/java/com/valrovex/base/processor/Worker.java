/*
 * Package-private scheduler contract: run a task once after a delay, run it periodically, or
 * cancel.
 */
package com.valrovex.base.processor;

import java.util.concurrent.TimeUnit;

/**
 * 任务调度者：延时运行一次、周期运行，或取消尚未运行的任务
 */
abstract class Worker {

    abstract void scheduler(Task task, long delay, TimeUnit unit);

    abstract void schedulerPeriod(Task task, long delay, long period, TimeUnit unit);

    abstract void cancel();
}
