/*
 * Scans CameraX frames for QR and Aztec codes with ML Kit, one frame at a time. analyze clears
 * isContinue, rotates the frame 90 degrees, crops it to the screen's aspect ratio and scales it to
 * screen size, then passes it to analyserBitMapFromPicture. If the first result has no value,
 * isContinue is set back to true so the next frame is tried. On a hit, resultAction gets the
 * bitmap with every box and text, and scanning stays paused until startScan is called.
 */
package com.valrovex.scancode.analyser

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.valrovex.scancode.util.ImageUtils

class GoogleImageAnalyser(
    val context: Context,
    val cutView: View? = null,
    val resultAction: (Bitmap, List<Rect>, List<String>) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Shared by analyze and startScan; while false, every incoming frame is closed unread.
     */
    var isContinue: Boolean = true


    override fun analyze(image: ImageProxy) {
        // Closing the frame is what lets CameraX deliver the next one, so skipped frames must
        // still be closed.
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
        //屏幕的高宽比
        val screenScale = screenHeight.toFloat() / screenWidth
        //图像的宽高比
        val imageScale = rotateBitmap.height.toFloat() / rotateBitmap.width

        val cropBitmap: Bitmap =
            if (imageScale > screenScale) {//对图像进行裁剪
                // Image taller than the screen, so height is trimmed: a 480x1280 image on a
                // 1080x2400 screen gives 480*2400/1080 = 1066 in Int division.
                val cropHeight = rotateBitmap.width * screenHeight / screenWidth
                ImageUtils.cropBitmap(rotateBitmap, rotateBitmap.width, cropHeight)
            } else if (imageScale < screenScale) {//裁剪左右
                // Image wider than the screen, so width is trimmed: a 720x1280 image on a
                // 1080x2400 screen gives 1280*1080/2400 = 576.
                val cropWidth = rotateBitmap.height * screenWidth / screenHeight
                ImageUtils.cropBitmap(rotateBitmap, cropWidth, rotateBitmap.height)
            } else {
                rotateBitmap
            }

        // Boxes reported to resultAction are measured in this screen-sized bitmap.
        val scaleBitmap: Bitmap =
            Bitmap.createScaledBitmap(cropBitmap, screenWidth, screenHeight, true)
        analyserBitMapFromPicture(scaleBitmap) {
            val qrcodeCompare = it.getOrNull(0)?.displayValue
            // Only the first code's value is checked; later codes may still carry empty values.
            if (it.isEmpty() || qrcodeCompare.isNullOrEmpty()) {
                isContinue = true
                image.close()
                return@analyserBitMapFromPicture
            }
            // A missing box becomes an empty Rect and a missing value becomes "", so both lists
            // keep one entry per code.
            resultAction(
                scaleBitmap,
                it.map { it.boundingBox ?: Rect() },
                it.map { it.displayValue ?: "" }
            )
            // The frame stays open until ML Kit answers, because this runs in the async callback;
            // with isContinue false, other frames are closed meanwhile.
            image.close()
            return@analyserBitMapFromPicture
        }
    }

    /**
     * 重新启动扫描
     */
    fun startScan() {
        isContinue = true;
    }


    /**根据图片进行解析条形码信息*/
    fun analyserBitMapFromPicture(bitmap: Bitmap, returnAction: (List<Barcode>) -> Unit) {
        // A new scanner client is built on each call.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC
            )
            .build()
        val scanner = BarcodeScanning.getClient(options)
        // Rotation 0 because analyze has already turned the bitmap upright.
        val inputImage = InputImage.fromBitmap(bitmap, 0)
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                returnAction(barcodes)
            }
            .addOnFailureListener { e ->
                Log.e("error", e.message.toString())
                // A failed detection is answered as no code found, so the frame is closed.
                returnAction(emptyList())
            }

    }

    /**根据图片进行解析条形码信息*/
    fun analyserBitMapForString(
        context: Context,
        bitmap: Bitmap,
        result: (String) -> Unit
    ) {
        analyserBitMapFromPicture(bitmap) {
            // Reports only the first code's value, or "" when nothing is found or detection fails.
            result(it.getOrNull(0)?.displayValue ?: "")
        }
    }
}
