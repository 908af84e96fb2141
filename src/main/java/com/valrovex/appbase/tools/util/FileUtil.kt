/*
 * Resolves the app's storage folders under an app-specific external files root, and offers helpers
 * for sizes, copying, log appending and content-URI sharing. Every folder getter first checks that
 * external storage is mounted and returns an empty string if it is not. Otherwise it builds a path
 * under the root's NY folder and creates the folder when it is absent. The certificate and pdf
 * folders nest inside resourcepackage, and temp nests inside getAppPath, so those getters call the
 * outer getter first. Both log writers append on a background pool and start the file afresh once
 * it passes 10 MB.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory
import com.orhanobut.logger.Logger
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.DecimalFormat

object FileUtil {

    /**
     * 根据Android版本区分存储位置
     */
    private val sDRoot: File?
        private get() = if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and above, apps outside legacy storage mode use the app-specific Movies
            // folder and legacy-mode apps use Pictures; below API 29 it is always Pictures.
            if (!Environment.isExternalStorageLegacy()) BaseApplication.getContext()
                .getExternalFilesDir(Environment.DIRECTORY_MOVIES) else BaseApplication.getContext()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }

    /**
     * 加载最新的证书
     */
    fun getLastCertificationFile(): File? {
        // The path comes from getCertficatePackage, which also creates the folder; it is an empty
        // string when storage is unmounted, so the directory check below fails and null is
        // returned.
        val certificationFile = File(getCertficatePackage())
        return if (certificationFile.isDirectory && certificationFile.exists()) {
            // Keeps regular files whose name is longer than four characters and ends in ".cer",
            // then picks the newest by lastModified. For example, "a.cer" qualifies but a bare
            // ".cer" does not, and the result is null when nothing matches or listing fails.
            certificationFile.listFiles()?.filter { it.isFile && it.name.length > 4 }
                ?.filter { it.name.endsWith(".cer") }
                ?.sortedByDescending { it.lastModified() }
                ?.firstOrNull()
        } else {
            null
        }
    }


    /**
     * app在存储区域中的文件夹路径
     */
    @JvmStatic
    fun getAppPath(): String {
            // Callers get an empty string instead of a path when storage is not mounted and must
            // handle that case.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            // mkdir creates only the NY level, which works because getExternalFilesDir creates the
            // root folder itself.
            val dirFile = File("${sDRoot!!.absolutePath}/NY")
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            return dirFile.absolutePath
        }

    /**
     * app在存储区域中的image文件夹路径
     */
    @JvmStatic
    val appImagePath: String
        get() {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            // mkdirs also creates NY if image is requested before getAppPath has ever run.
            val dirFile = File("${sDRoot!!.absolutePath}/NY/image")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            return dirFile.absolutePath
        }

    /**
     * app在存储区域中的log文件夹路径
     */
    @JvmStatic
    fun getAppLogPath(): String {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            val dirFile = File("${sDRoot!!.absolutePath}/NY/log")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            return dirFile.absolutePath
        }

    /**
     * app在存储区域中的audio文件夹路径
     */
    @JvmStatic
    val appAudioPath: String
        get() {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            val dirFile = File("${sDRoot!!.absolutePath}/NY/audio")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            return dirFile.absolutePath
        }

    /**
     * Shared parent folder for the certificate and pdf folders, recomputed and created on every
     * access.
     */
    private val resourcePackage: String
        private get() {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }

            val dirFile = File("${sDRoot!!.absolutePath}/NY/resourcepackage/")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            return dirFile.absolutePath
        }


    /**
     * 证书文件保存路径
     */
    @JvmStatic
    fun getCertficatePackage(): String {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            // Plain mkdir suffices because reading resourcePackage has just created the parent
            // folder.
            val dirFile = File("${resourcePackage}/certficate/")
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            return dirFile.absolutePath
        }

    /**
     * pdf文件保存路径
     */
    val pdfPackage: String
        get() {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            val dirFile = File("${resourcePackage}/pdf/")
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            return dirFile.absolutePath
        }

    /**
     * app在存储区域中的temp文件夹路径
     */
    @JvmStatic
    val tmpPath: String
        get() {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            // Built on getAppPath, which creates NY first, so a single mkdir for temp is enough.
            val dirFile = File("${getAppPath()}/temp")
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            return dirFile.absolutePath
        }


    /**
     * 获取指定文件夹的大小
     *
     * @param f
     */
    private fun getFileSize(f: File): Long {
        // Recursively adds the lengths of every file in the tree, descending into each subfolder.
        var size: Long = 0
        val flist = f.listFiles()
        for (i in flist.indices) {
            size = if (flist[i].isDirectory) {
                size + getFileSize(flist[i])
            } else {
                size + flist[i].length()
            }
        }
        return size
    }

    /**
     * 获取单个文件的大小
     *
     * @param file 文件
     */
    private fun getSingleFileSize(file: File): Long {
        // Directories count as zero; the log writers use this value to decide when to rotate the
        // file.
        return if (file.isDirectory) {
            0
        } else file.length()
    }

    /**
     * 文件拷贝
     *
     * @param src 源文件
     * @param dst 目的文件
     */
    @Throws(IOException::class)
    fun copy(src: File?, dst: File?) {
        // use closes both streams even when a read or write throws, and the loop copies 1 KB
        // chunks until read returns -1 at end of file.
        FileInputStream(src).use { `in` ->
            FileOutputStream(dst).use { out ->
                val buf = ByteArray(1024)
                var len: Int
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * 将long型的字节转换成KB、MB、GB
     *
     * @param size
     */
    @JvmStatic
    fun byteCoverSize(size: Long): String {
        val df = DecimalFormat("0.00")
        // Integer division picks the largest unit that holds at least one whole unit; e.g. 1536
        // gives 1536/1024 = 1, formatted as "1.50KB", and 3145728 gives "3.00MB".
        if (size / (1024 * 1024 * 1024) >= 1) {
            return df.format(1.0f * size / (1024 * 1024 * 1024)) + "GB"
        } else if (size / (1024 * 1024) >= 1) {
            return df.format(1.0f * size / (1024 * 1024)) + "MB"
        } else if (size / 1024 >= 1) {
            return df.format(1.0f * size / 1024) + "KB"
        }
        // Sizes under 1024 bytes are shown as the raw byte count with a B suffix.
        return size.toString() + "B   "
    }

    /**
     * Description 写入日志
     *
     * @param file 日志文件
     * @param log  日志内容
     */
    @JvmStatic
    fun writeLog(file: File, log: String?) {
        // Non-beta builds only send the timestamped text to Logger; nothing reaches the file.
        if (!BaseApplication.IS_BETA) {
            Logger.d(Textlegitimate.appenTime(log))
        } else {
            // The file work runs on the download pool, so the calling thread never blocks on disk
            // I/O.
            ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().execute {
                val logFormat = Textlegitimate.appenTime(log)
                if (!file.exists()) {
                    try {
                        Logger.d("文件不存在 新建")
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    val size = getSingleFileSize(file)
                    // 文件存在 大于10M
                    if (size > 10 * 1024 * 1024) {
                        Logger.d("文件存在大于10M 删除")
                        file.delete()
                        try {
                            Logger.d("文件存在大于10M 删除之后 又新建")
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                val bw: BufferedWriter
                try {
                    // The true flag opens the FileWriter in append mode, and use closes the writer
                    // once the write has been flushed.
                    bw = BufferedWriter(FileWriter(file, true))
                    bw.use {
                        bw.write(logFormat)
                        bw.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Description 写入日志 去除时间戳
     *
     * @param file 日志文件
     * @param log  日志内容
     */
    @JvmStatic
    fun writeLogWithOutTime(file: File, log: String?) {
        // This runs for every build type and still sends the timestamped text to Logger; only the
        // line written to the file lacks the timestamp.
        Logger.d(Textlegitimate.appenTime(log))
        ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().execute {
            if (!file.exists()) {
                try {
                    Logger.d("文件不存在 新建")
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                val size = getSingleFileSize(file)
                // 文件存在 大于10M
                if (size > 10 * 1024 * 1024) {
                    Logger.d("文件存在大于10M 删除")
                    file.delete()
                    try {
                        Logger.d("文件存在大于10M 删除之后 又新建")
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            val bw: BufferedWriter
            try {
                bw = BufferedWriter(FileWriter(file, true))
                bw.use {
                    // Each entry is written with a CRLF line ending.
                    log.let { bw.write("$it\r\n") }
                    bw.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 微信分享 获取文件Uri
     */
    fun getWechatFileUri(context: Context, file: File?): String? {
        if (file != null && file.exists()) {
            // The authority is the package name plus ".fileprovider" and must match the
            // FileProvider declared in the manifest; FileProvider throws IllegalArgumentException
            // for files outside its configured paths.
            val contentUri = FileProvider.getUriForFile(
                context,
                BaseApplication.getInstance().packageName + ".fileprovider",
                file
            )
            // Grants read access for this URI to the hard-coded package, then returns the URI as a
            // string; a null or missing file yields null instead.
            context.grantUriPermission(
                "com.tencent.mm", contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return contentUri.toString()
        }
        return null
    }
}
