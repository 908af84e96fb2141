package com.valrovex

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Hands each formatted log line to the writer thread's handler, so the caller never waits on the
 * disk.
 */
class DamonDiskLogStrategy(private val handler: Handler) : LogStrategy {

    override fun log(priority: Int, tag: String?, message: String) {
        handler.sendMessage(handler.obtainMessage(priority, message))
    }

    /**
     * Appends lines to logs_<n>.csv in the folder, starting a new file once the newest reaches
     * maxFileSize bytes and deleting the oldest files beyond maxFileCount.
     */
    class WriteHandler(
        looper: Looper,
        private val folder: File,
        private val maxFileSize: Int,
        private val maxFileCount: Int,
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            val content = msg.obj as String
            try {
                FileWriter(logFile(), true).use { it.append(content) }
            } catch (e: IOException) {
                // Nothing to log to when the log file itself fails.
            }
        }

        private fun logFile(): File {
            folder.mkdirs()
            val files = (folder.listFiles() ?: emptyArray())
                .filter { it.name.matches(Regex("logs_\\d+\\.csv")) }
                .sortedBy { number(it) }
            val newest = files.lastOrNull()
            if (newest != null && newest.length() < maxFileSize) {
                return newest
            }
            files.dropLast((maxFileCount - 1).coerceAtLeast(0)).forEach { it.delete() }
            return File(folder, "logs_${if (newest == null) 0 else number(newest) + 1}.csv")
        }

        private fun number(file: File) = file.name.removePrefix("logs_").removeSuffix(".csv").toInt()
    }
}
