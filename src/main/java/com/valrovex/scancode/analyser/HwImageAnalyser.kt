/*
 * Scans CameraX frames with HMS ScanUtil, limited to the scanType given at construction. Frames go
 * through the same rotate, crop and scale steps as the ML Kit analyser. Here, though, the decode
 * runs synchronously, so each frame is closed before analyze returns. analyserBitMapFromPicture
 * returns null for no result or an empty first value, and analyze then re-opens the gate. After a
 * hit, scanning stays paused until startScan sets isContinue to true.
 */
package com.valrovex.scancode.analyser

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.valrovex.scancode.util.ImageUtils

class HwImageAnalyser(
    val context: Context,
    val scanType: Int,
    val resultAction: (Bitmap, List<Rect>, List<String>) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Gate between analyze and startScan; while false, frames are closed unread so CameraX can
     * keep delivering.
     */
    var isContinue: Boolean = true


    override fun analyze(image: ImageProxy) {
        if (!isContinue) {
            image.close()
            return
        }
        isContinue = false
        val bitmap = image.toBitmap()
        //进行90度旋转
        val rotateBitmap: Bitmap = ImageUtils.rotateBitmap(bitmap, 90)
        //获取到屏幕的大小
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        Log.d("BaseScanCodeActivity", "${screenHeight}   ${screenWidth}")
        //屏幕的高宽比
        val screenScale = screenHeight.toFloat() / screenWidth
        //图像的宽高比
        val imageScale = rotateBitmap.height.toFloat() / rotateBitmap.width
        Log.d("BaseScanCodeActivity", (imageScale > screenScale).toString())

        val cropBitmap: Bitmap =
            if (imageScale >= screenScale) {//对图像进行裁剪
                val cropHeight = rotateBitmap.width * screenHeight / screenWidth
                ImageUtils.cropBitmap(rotateBitmap, rotateBitmap.width, cropHeight)
            } else {//裁剪左右
                val cropWidth = rotateBitmap.height * screenWidth / screenHeight
                // Image wider than the screen: a 720x1280 image on a 1080x2400 screen keeps
                // 1280*1080/2400 = 576 columns.
                ImageUtils.cropBitmap(rotateBitmap, cropWidth, rotateBitmap.height)
            }

        val scaleBitmap: Bitmap =
            Bitmap.createScaledBitmap(cropBitmap, screenWidth, screenHeight, true)
        // Blocking call on the analysis thread; no other frame is handed in until it returns.
        val analyserBitMapFromPicture = analyserBitMapFromPicture(context, scaleBitmap)
        Log.d(
            "BaseScanCodeActivity",
            "解析结果" + (analyserBitMapFromPicture == null || analyserBitMapFromPicture.isEmpty()).toString()
        )
        // Covers both null and an empty first value, since analyserBitMapFromPicture turns either
        // into null.
        if (analyserBitMapFromPicture == null || analyserBitMapFromPicture.isEmpty()) {
            isContinue = true
            image.close()
            return
        }
        Log.d("BaseScanCodeActivity", "解析结果" + analyserBitMapFromPicture.first().originalValue)
        resultAction(
            scaleBitmap,
            analyserBitMapFromPicture.map { it.borderRect },
            analyserBitMapFromPicture.map { it.originalValue }
        )
        image.close()

    }

    /**启动扫描*/
    fun startScan() {
        isContinue = true
    }


    /**根据图片进行解析条形码信息*/
    fun analyserBitMapFromPicture(
        context: Context,
        bitmap: Bitmap,
        photoMode: Boolean = false
    ): Array<HmsScan>? {

        val options = HmsScanAnalyzerOptions.Creator()
            .setErrorCheck(true)
            .setHmsScanTypes(scanType)
            .create()
        val barcodes = ScanUtil.decodeWithBitmap(context, bitmap, options)
        if (barcodes == null || barcodes.isEmpty()) {
            return null
        }
        Log.d("BaseScanCodeActivity", "originalValue  " + barcodes[0].originalValue)
        Log.d("BaseScanCodeActivity", "getScanType  " + barcodes[0].scanType)
        Log.d("BaseScanCodeActivity", "getZoomValue  " + barcodes[0].zoomValue)
        // Only the first result is tested; if its value is empty the whole array is dropped, even
        // if later codes have values.
        return if (TextUtils.isEmpty(barcodes[0].originalValue)) {
            null
        } else {
            barcodes
        }
    }

    /**根据图片进行解析条形码信息*/
    fun analyserBitMapForString(
        context: Context,
        bitmap: Bitmap,
        result: (String) -> Unit
    ) {
        val hmsScans = analyserBitMapFromPicture(context, bitmap, true)
        if (hmsScans == null || hmsScans.isEmpty()) {
            result("")
            return
        }
        // Falls back to "" when the first value is null.
        result(hmsScans[0].originalValue ?: "")
    }
}
