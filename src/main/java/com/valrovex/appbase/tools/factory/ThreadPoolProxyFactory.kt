/*
 * Two lazily created shared executors: one sized from the CPU count and one fixed at three
 * threads.
 */
package com.valrovex.appbase.tools.factory

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 全局线程池：普通后台任务和下载/写文件任务分开，互不阻塞
 */
object ThreadPoolProxyFactory {

    private val cpuCount = Runtime.getRuntime().availableProcessors()

    private val normalPool: ThreadPoolExecutor by lazy {
        // On 4 cores this gives a core size of 5 and a maximum of 9. The unbounded queue never
        // refuses work, so tasks beyond the 5 running ones wait in the queue.
        ThreadPoolExecutor(cpuCount + 1, cpuCount * 2 + 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
            // Idle threads end after 30 seconds, core threads included.
            allowCoreThreadTimeOut(true)
        }
    }

    private val downLoadPool: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    @JvmStatic
    fun getNormalThreadPoolProxy(): ThreadPoolExecutor = normalPool

    @JvmStatic
    fun getDownLoadThreadPoolProxy(): ThreadPoolExecutor = downLoadPool
}
