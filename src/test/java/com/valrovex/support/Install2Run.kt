package com.valrovex.support

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What the scan-binding, mattress and washroom tests need around the app: pictures the camera stand-in sees. */
object Install2Run {

    /** A picture of a QR code holding [text], as printed on a device's label; the camera stand-in sees it. */
    fun cameraSeesCode(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(480, 760, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix.get(x, y)) image.setRGB(40 + x, 180 + y, Color.BLACK.rgb)
        }
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        FollowRun.cameraSees(file)
    }

    /** Scrolls the list until the [nth] row that shows [text], and clicks that row (as a finger would). */
    fun clickRow(list: RecyclerView, text: String, nth: Int = 1) {
        var seen = 0
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppRun.waitFor(1) { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (AppRun.find(row) { it is TextView && it.text.toString() == text } != null && ++seen == nth) {
                AppRun.settle()
                row.performClick()
                return
            }
        }
        error("no row \"$text\" in the list")
    }

    /** A bed pad's advertisement: flags, then its name after "BM" as manufacturer data under company id 0x4D42. */
    fun padAdv(name: String): ByteArray {
        val data = name.removePrefix("BM").toByteArray()
        return byteArrayOf(2, 0x01, 0x06, (data.size + 3).toByte(), 0xFF.toByte(), 0x42, 0x4D) + data
    }
}
