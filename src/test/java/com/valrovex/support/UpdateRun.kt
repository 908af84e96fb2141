package com.valrovex.support

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Firmware images served by the backend stand-in, and version records naming them. */
object UpdateRun {

    /** Loads a copy of the start data whose files/ folder can take firmware images. */
    fun freshData(): File {
        val dir = Files.createTempDirectory("update").toFile()
        val data = File(dir, "data.json")
        Paths.get(AppRun.root.path, "stubs/backend/data.json").toFile().copyTo(data)
        AppRun.backend.load(data.toPath())
        return dir
    }

    /**
     * A button's advertisement as the update scan reads it (LbCommonFilterFactory, update mode):
     * its name, the company record (0x424C: type, power) that marks it as one of the company's
     * devices, and the button data (0x4294: type, power, expand entries: the MAC mark, the IMEI in
     * BCD with the platform, and the restart mark a button of a generation with a power-on flag
     * sends after it is restarted into update mode).
     */
    fun buttonAdv(name: String, imei: String, power: Int = 0x50): ByteArray =
        InstallRun.buttonAdv(name, imei, power = power, more = byteArrayOf(0x10, 0x04))

    fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> entries.forEach { (n, b) -> z.putNextEntry(ZipEntry(n)); z.write(b); z.closeEntry() } }
    }.toByteArray()

    fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Serves [bytes] at [path] and records it as the newest version of [versionType]. */
    fun version(dir: File, path: String, bytes: ByteArray, versionType: String, generation: String, versionCode: String, name: String) {
        File(dir, "files/$path").apply { parentFile.mkdirs() }.writeBytes(bytes)
        AppRun.backend.table("deviceVersion").add(JsonObject().apply {
            addProperty("versionType", versionType); addProperty("deviceIterationNumber", generation)
            addProperty("versionCode", versionCode); addProperty("versionName", name)
            addProperty("downloadUrl", path); addProperty("mdKey", md5(bytes)); addProperty("isSupportUpgrade", 1)
        })
    }
}
