/*
 * Creates one shared fixed pool of 20 threads on first use, with a second null check under the
 * class lock, so every getInstance call returns the same ExecutorService.
 */
package com.valrovex.nb_dfu_update.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolsUtil {
    // 创建单利模式

    private static ExecutorService executorService;

    private ThreadPoolsUtil() {
    }

    public static ExecutorService getInstance() {

        if (executorService == null) {
            synchronized (ThreadPoolsUtil.class) {
                if (executorService == null) {

                    // At most 20 tasks run at once; further submissions wait in the pool's queue.
                    executorService = Executors.newFixedThreadPool(20);

                }
            }
        }
        return executorService;

    }
}
