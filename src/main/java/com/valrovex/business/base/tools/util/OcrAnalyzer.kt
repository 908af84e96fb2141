/*
 * CameraX analyzer that reads text from ID-card frames with ML Kit Chinese text recognition. Each
 * frame is wrapped as an InputImage, recognized asynchronously, and reduced by extractText to
 * "name:idCard". When both fields are found, the callback gets that string and an upright bitmap
 * of the frame. The ImageProxy is closed on every path so CameraX keeps sending frames.
 */
package com.valrovex.business.base.tools.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.ImageConvertUtils
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.orhanobut.logger.Logger

class OcrAnalyzer(private val onRecognized: (String, Bitmap) -> Unit) : ImageAnalysis.Analyzer {

    // 创建中文识别器实例
    private val recognition = TextRecognition.getClient(
        ChineseTextRecognizerOptions.Builder().build()
    )

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(
                mediaImage,
                imageProxy.imageInfo.rotationDegrees
            )

            Thread.sleep(500)
            recognition.process(image)
                .addOnSuccessListener { visionText ->
                    // visionText 是识别的结果
                    val textBlocks = visionText.textBlocks

                    // 解析识别结果的行和列
                    val ss = extractText(textBlocks)

                    // ":" is the value extractText returns when either field is missing, so the
                    // two methods must keep the same value.
                    if (!":".equals(ss)) {
                        val upRightBitmap =
                            ImageConvertUtils.getInstance().getUpRightBitmap(image)
                        onRecognized(ss, upRightBitmap)

                    }
                    // 识别完成后关闭 proxy
                    
                    imageProxy.close()
                }
                .addOnFailureListener {
                    imageProxy.close()
                }
        } else {
            imageProxy.close()
        }
    }


    /**
     * Flattens every block into lines and keeps the text after the 姓名 and 公民身份号码 labels. A later
     * matching line overwrites an earlier one.
     */
    private fun extractText(textBlocks: List<Text.TextBlock>): String {
        // 存储所有行
        val textList = mutableListOf<Text.Line>()
        for (block in textBlocks) {
            textList.addAll(block.lines)
        }
        var name = ""
        var idCard = ""
        for (line in textList) {

            val text =
                line.elements.joinToString(
                    transform = { it.text })
            //匹配
            if (text.contains("姓名")) {
                name = text.substringAfter("姓名")
                Logger.d("$name--扫描结果---")
            }
            if (text.contains("公民身份号码")) {
                idCard = text.substringAfter("公民身份号码")
                Logger.d("$idCard--扫描结果---")
                idCard = idCard.replace(",", "").replace(" ", "").replace("，", "")

                // Any non-digit left after stripping clears the ID, so a number with a letter is
                // rejected.
                if (!TextUtils.isDigitsOnly(idCard)) {
                    idCard = ""
                }
            }

        }
        return if (name.isNotBlank() && idCard.isNotBlank()) {
            "$name:$idCard"
        } else {
            ":"
        }
    }
}
