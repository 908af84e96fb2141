/*
 * Sends every log call from the logger library to a format strategy. The file-based constructor
 * builds a CSV formatter whose output goes to a disk strategy, and that disk strategy writes
 * through a handler bound to the looper of a dedicated background thread. isLoggable accepts every
 * priority and tag, so nothing is filtered at this stage.
 */
package com.valrovex

import android.os.HandlerThread
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import java.io.File

class DamonDiskLogAdapter : LogAdapter {

    private val formatStrategy: FormatStrategy

    constructor(formatStrategy: FormatStrategy) {
        this.formatStrategy = formatStrategy
    }

    /**
     * If omitted, maxFileSize is 512000 and maxFileCount is 10; both go unchanged to the write
     * handler.
     */
    constructor(folder: File, maxFileSize: Int = 512000, maxFileCount: Int = 10) {
        formatStrategy = createFormatStrategy(folder, maxFileSize, maxFileCount)
    }

    companion object {
        private fun createFormatStrategy(
            folder: File,
            maxFileSize: Int,
            maxFileCount: Int,
        ): FormatStrategy {
            // Create handler thread
            val ht =
                HandlerThread("AndroidFileLogger.$folder").apply {
                    // start() must run before looper is read. A HandlerThread that has not been
                    // started returns a null looper.
                    start()
                }

            val handler =
                DamonDiskLogStrategy.WriteHandler(
                    ht.looper,
                    folder,
                    maxFileSize,
                    maxFileCount,
                )

            val diskLogStrategy = DamonDiskLogStrategy(handler)

            return CsvFormatStrategy.newBuilder().logStrategy(diskLogStrategy).build()
        }
    }

    override fun isLoggable(
        priority: Int,
        tag: String?,
    ): Boolean {
        return true
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
    ) {
        formatStrategy.log(priority, tag, message)
    }

}
