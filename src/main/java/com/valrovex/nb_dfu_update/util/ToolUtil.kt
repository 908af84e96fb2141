/*
 * Stateless helpers kept in a companion object, so callers use them as ToolUtil.name without an
 * instance. Three of them read two characters as an uppercase hex byte through the same 16-entry
 * digit table. switchMac and mac2Boot step the last byte of a string down or up by one with
 * wraparound, and getIntVersion returns the byte as an Int. unZipFile first empties the
 * destination through delFolder, which calls delAllFile, and those two recurse into each other for
 * subdirectories. The remaining methods work on bytes independently: concatenation, a CRC-8 over a
 * range, loading a whole file into memory, and hex string decoding.
 */
package com.valrovex.nb_dfu_update.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

class ToolUtil {
    companion object {
        /**
         * Copy buffer size for unZipFile, 1 MiB (1048576 = 1024 * 1024 bytes), allocated once per
         * extracted file.
         */
        private val BUFF_SIZE = 1048576
        /**
         * Returns the string with its last two characters, read as an uppercase hex byte,
         * decremented by one. 00 wraps to FF, so "AA:BB:00" becomes "AA:BB:FF" and "AA:BB:1F"
         * becomes "AA:BB:1E". A null string, or one of two characters or fewer, yields an empty
         * string.
         */
        fun switchMac(mac: String?): String {
            val param = arrayOf(
                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "A",
                "B",
                "C",
                "D",
                "E",
                "F"
            )
            val length: Int = mac?.length ?: 0
            if (length <= 2) {
                return ""
            }
            val hex = mac?.substring(mac.length - 2)
            if (hex?.length != 2) {
                return ""
            }

            //高位字节
            var first = 0
            // Linear search: first ends as the index of the high digit in param, so 'C' stops the
            // loop at 12.
            for (i in 0..15) {
                if (param[i] == hex.substring(0, 1)) {
                    break
                }
                first++
            }

            //低位字节
            var last = 0
            for (i in 0..15) {
                if (param[i] == hex.substring(1)) {
                    break
                }
                last++
            }
            // Recombines the two digits into the byte value 0..255; "1F" gives 1 * 16 + 15 = 31.
            val balance = first * 16 + last
            // Wraps below zero: 0 becomes 255, and anything else drops by one.
            val newMac = if (balance == 0) 255 else balance - 1
            // Keeps everything before the last two characters and appends the new value as two
            // uppercase hex digits; 255 gives param[15] + param[15] = "FF".
            return mac?.substring(0, mac.length - 2).toString() + param[newMac / 16] + "" + param[newMac % 16]
        }

        /**
         * Mirrors switchMac but increments the last hex byte instead. FF wraps to 00, so
         * "AA:BB:1F" becomes "AA:BB:20" and "AA:BB:FF" becomes "AA:BB:00".
         */
        fun mac2Boot(mac: String?): String {
            val param = arrayOf(
                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "A",
                "B",
                "C",
                "D",
                "E",
                "F"
            )
            val length: Int = mac?.length ?: 0
            if (length <= 2) {
                return ""
            }
            val hex = mac?.substring(mac.length - 2)
            if (hex?.length != 2) {
                return ""
            }

            //高位字节
            var first = 0
            for (i in 0..15) {
                if (param[i] == hex.substring(0, 1)) {
                    break
                }
                first++
            }

            //低位字节
            var last = 0
            for (i in 0..15) {
                if (param[i] == hex.substring(1)) {
                    break
                }
                last++
            }
            val balance = first * 16 + last
            // Wraps above 255: 255 becomes 0, so for valid input the param lookups below stay
            // within 0..15.
            val newMac = if (balance == 255) 0 else balance + 1
            return mac?.substring(0, mac.length - 2).toString() + param[newMac / 16] + "" + param[newMac % 16]
        }

        /**
         * Returns the battery charge as a percentage, read from the sticky ACTION_BATTERY_CHANGED
         * broadcast. Passing a null receiver only reads the last sticky intent and registers
         * nothing that would need unregistering.
         */
        fun getBattery(context: Context): Float {
            val batteryStatus: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

            // 当前剩余电量
            if (batteryStatus != null) {
                val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // Computed in Float, so level 45 of scale 100 gives 100f * 45 / 100 = 45.0 and
                // level 3 of scale 4 gives 75.0. A missing level defaults to scale, which reports
                // 100%.
                return 100.toFloat() * batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, scale) / scale
            }
            // With no sticky battery intent available, a full battery is reported.
            return 100.0f
        }

        /**
         * Parses exactly two uppercase hex digits into 0..255; "1A" gives 1 * 16 + 10 = 26. Any
         * other length returns 0, and a null argument throws from the !! assertion.
         */
        fun getIntVersion(version: String?): Int {
            val param = arrayOf(
                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "A",
                "B",
                "C",
                "D",
                "E",
                "F"
            )


            var value = 0
            if (version!!.length != 2){
                return 0
            }

            //高位字节
            var first = 0
            for (i in 0..15) {
                if (param[i] == version.substring(0, 1)) {
                    break
                }
                first++
            }

            //低位字节
            var last = 0
            for (i in 0..15) {
                if (param[i] == version.substring(1)) {
                    break
                }
                last++
            }
            value = first * 16 + last
            return value
        }

        /**
         * zipFile 压缩包的文件
         * folderPath 解压到路径
         */
        @Throws(ZipException::class, IOException::class)
        fun unZipFile(zipFile: File?, folderPath: String) {
            // An existing destination folder is deleted with its contents and then recreated, so
            // earlier files are removed before extraction starts.
            val desDir = File(folderPath)
            if (!desDir.exists()){
                desDir.mkdirs()
            }else{
                delFolder(desDir.absolutePath)
                desDir.mkdirs()
            }
            // Every entry's canonical target must start with this base prefix. The trailing
            // separator stops a sibling such as "outdir2" from matching "outdir".
            val basePath = File(folderPath + File.separator).canonicalPath
            val basePrefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val zf = ZipFile(zipFile)
            zf.use {
                val entries: Enumeration<*> = zf.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement() as ZipEntry
                    val str = folderPath + File.separator + entry.name
                    val desFile = File(str)
                    // Rejects entries whose names resolve outside the destination, such as "../x",
                    // before anything is written for them.
                    if (!desFile.canonicalPath.startsWith(basePrefix)) {
                        throw ZipException("Entry is outside of the target dir: " + entry.name)
                    }
                    // Directory entries only create the folder. Archives need not list
                    // directories, so the parents of file entries are also created below.
                    if (entry.isDirectory) {
                        desFile.mkdirs()
                        continue
                    }
                    if (!desFile.exists()) {
                        val fileParentDir = desFile.parentFile ?: return
                        if (!fileParentDir.exists()) {
                            fileParentDir.mkdirs()
                        }
                        desFile.createNewFile()
                    }
                    // The use blocks close both streams even if a read or write throws. Each read
                    // copies up to BUFF_SIZE bytes until read returns -1 at the end of the entry.
                    val `in`: InputStream = zf.getInputStream(entry)
                    `in`.use {
                        val out: OutputStream = FileOutputStream(desFile)
                        out.use {
                            val buffer = ByteArray(BUFF_SIZE)
                            var realLength: Int
                            while (`in`.read(buffer).also { realLength = it } > 0) {
                                out.write(buffer, 0, realLength)
                            }
                        }
                    }
                }
            }
        }

        /**
         * 删除文件夹
         * @param file 文件夹完整绝对路径
         */
        fun delFolder(file: String) {
            // Contents are deleted first because File.delete only removes an empty directory. Any
            // exception is printed and swallowed, so callers get no signal of failure.
            try {
                delAllFile(file) //删除完里面所有内容
                val myFile = File(file)
                myFile.delete() //删除空文件夹
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 删除指定文件夹下所有文件
         * @param path 文件夹完整绝对路径
         */
        fun delAllFile(path: String?): Boolean {
            // Returns true only when at least one subdirectory was found and processed. It returns
            // false for a null, missing or non-directory path, an unlistable folder, or a folder
            // holding only files.
            var flag = false
            if (path == null) {
                return flag
            }
            val file = File(path)
            if (!file.exists()) {
                return flag
            }
            if (!file.isDirectory) {
                return flag
            }
            val tempList = file.list() ?: return flag
            var temp: File? = null
            for (i in tempList.indices) {
                // Joins the child name without doubling the separator when path already ends with
                // one.
                temp = if (path.endsWith(File.separator)) {
                    File(path + tempList[i])
                } else {
                    File(path + File.separator + tempList[i])
                }
                if (temp.isFile) {
                    temp.delete()
                }
                // Subdirectories are emptied recursively and then removed through delFolder, which
                // runs delAllFile on the same path again before deleting it.
                if (temp.isDirectory) {
                    delAllFile(path + "/" + tempList[i]) //先删除文件夹里面的文件
                    delFolder(path + "/" + tempList[i]) //再删除空文件夹
                    flag = true
                }
            }
            return flag
        }


        //两个byte数组进行合并
        fun byteMerger(byte_1: ByteArray, byte_2: ByteArray): ByteArray? {
            // Returns a new array holding byte_1 followed by byte_2, so [1, 2] and [3] give [1, 2,
            // 3]. The result is never null despite the nullable return type.
            val byte_3 = ByteArray(byte_1.size + byte_2.size)
            System.arraycopy(byte_1, 0, byte_3, 0, byte_1.size)
            System.arraycopy(byte_2, 0, byte_3, byte_1.size, byte_2.size)
            return byte_3
        }

        /**
         * 计算 CRC 校验值
         * @param bytes 数据
         * @param start 开始
         * @param end 结束
         * @return
         */
        fun getCRC(bytes: ByteArray, start: Int, end: Int): Byte {
            // CRC-8 with polynomial 0x07, initial value 0 and no final XOR, computed over
            // bytes[start, end). If end exceeds the array size, nothing is processed and 0 is
            // returned.
            var crc: Byte = 0x00 // Initial value
            var k = start
            while (k < end && end <= bytes.size) {
                // Each byte is XORed into the register and then shifted eight times, with 0x07
                // XORed in whenever bit 7 was set. For the single byte 0x01, seven shifts give
                // 0x80, and the eighth shifts that bit out and XORs in 0x07, giving 0x07.
                crc = (crc.toInt() xor bytes[k].toInt()).toByte()
                for (i in 0..7) {
                    crc = if ((crc.toInt() and 0x80) != 0) {
                        (crc.toInt() shl 1 xor 0x07).toByte()
                    } else {
                        (crc.toInt() shl 1).toByte()
                    }
                }
                k++
            }
            return crc
        }


        //读取升级文件
        @Throws(IOException::class)
        fun toByteArray3(filename: String?): ByteArray {
            // Reads a whole file by memory-mapping it read-only and copying the mapping into a new
            // array sized to the file. The finally block closes the channel whether or not reading
            // succeeds, and an IOException is printed and then rethrown.
            var fc: FileChannel? = null
            return try {
                fc = RandomAccessFile(filename, "r").channel
                val byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()).load()
                println(byteBuffer.isLoaded)
                val result = ByteArray(fc.size().toInt())
                // An empty file maps to an empty buffer, so the copy is skipped and an empty array
                // is returned.
                if (byteBuffer.remaining() > 0) {
                    byteBuffer[result, 0, byteBuffer.remaining()]
                }
                result
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            } finally {
                try {
                    fc?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 将16进制字符串转换为byte数组
         * @param hex 字符串
         * @return 返回byte数据
         */
        fun hexStringToByte(hex: String): ByteArray? {
            // Decodes two characters per byte, high digit first, so "1A2F" gives [0x1A, 0x2F]. The
            // integer division ignores a trailing odd character.
            val len = hex.length / 2
            val result = ByteArray(len)
            val chars = hex.toCharArray()
            for (i in 0 until len) {
                val position = i * 2
                result[i] = (toByte(chars[position]) shl 4 or toByte(chars[position + 1])).toByte()
            }
            return result
        }

        /**
         * Returns the position of c in the uppercase digit string: 0..9 for '0'..'9' and 10..15
         * for 'A'..'F'.
         */
        private fun toByte(c: Char): Int {
            val str = "0123456789ABCDEF"
            return str.indexOf(c).toByte().toInt()
        }
    }
}
