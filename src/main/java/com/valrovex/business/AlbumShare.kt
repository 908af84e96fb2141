/*
 * Builds a dialog that cannot be dismissed by outside taps or the back key. It shows a QR code of
 * a JSON string with a short label drawn in its centre, and lets the user save what the image view
 * shows to the shared image collection. initAlbumShareDialog wires the buttons and stores the
 * dialog in the shared `dialog` field, which its dismiss listener clears only while it still
 * refers to that same instance. generateQRCodeWithText encodes the text into a black-and-white
 * bitmap and passes it to addCenterText when a label is given. savePicture renders the image view
 * to a bitmap, writes it as a PNG through MediaStore and records the outcome in `saved`, which the
 * save button reads right after the call.
 */
package com.valrovex.business

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.databinding.DialogLayoutShareAlbumBinding
import java.util.EnumMap
import java.util.UUID

object AlbumShare {

    /**
     * Holds the most recently built dialog; it is set at the end of initAlbumShareDialog and
     * cleared when that dialog is dismissed.
     */
    var dialog : Dialog? = null

    /**
     * Result of the last savePicture call; it is reset to false at the start, so any early exit or
     * exception leaves it false.
     */
    private var saved = false

    fun initAlbumShareDialog(context: Context, json: String, name: String): Dialog {
        //创建Dialog对象
        val mBuilder = Dialog(context)
        val binding = DialogLayoutShareAlbumBinding.inflate(LayoutInflater.from(context))

        with(mBuilder.window!!) {
            setContentView(binding.root)
            //进行对话框宽度和高度的适配 start
            //获取对话框窗口的属性
            val mLayoutParams = attributes
            //获取屏幕信息
            val mDisplayMetrics = context.resources.displayMetrics
            // Only one dimension is sized: 85% of the shorter screen side. For example, a
            // 1080×1920 portrait screen gives a width of 918 px, and the other dimension keeps its
            // current value.
            if (mDisplayMetrics.widthPixels > mDisplayMetrics.heightPixels) {
                //如果是横屏根据屏幕高度来设置对话框高度
                mLayoutParams.height = (mDisplayMetrics.heightPixels * 0.85).toInt()
            } else {
                //如果是竖屏根据屏幕宽度来设置对话框宽度
                mLayoutParams.width = (mDisplayMetrics.widthPixels * 0.85).toInt()
            }
            //更新属性
            attributes = mLayoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Outside taps and the back key are both ignored, so the user closes the dialog through
        // the close or save button.
        mBuilder.setCanceledOnTouchOutside(false)
        mBuilder.setCancelable(false)
        // The identity check stops the dismissal of an older dialog from clearing the field after
        // a newer dialog has replaced it.
        mBuilder.setOnDismissListener { if (dialog === mBuilder) dialog = null }

        binding.imageClose.clickWithTrigger {
            //关闭弹窗
            mBuilder.cancel()
        }
        binding.btnSaveAlbum.clickWithTrigger {
            // savePicture runs synchronously and sets `saved`, which the toast below reads after
            // the dialog is cancelled.
            savePicture(binding.showCode)
            //关闭弹窗
            mBuilder.cancel()
            ToastUtil.show(if (saved) "成功保存到相册" else "保存失败")
        }

        binding.showCode.setImageBitmap(generateQRCodeWithText(json,750, 750, name))


        this.dialog = mBuilder
        return mBuilder
    }

    // method to generate QR code with text in the center of the QR code
    fun generateQRCodeWithText(text: String, width: Int, height: Int, centerText: String?): Bitmap? {
        // Returns null when encoding throws WriterException; a null or empty label returns the
        // plain code without a centre box.
        val qrCodeWriter = QRCodeWriter()
        try {
            //根据外界传递的文本内容，图片宽度和高度进行二维码创建
            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            // Sets UTF-8 as the character set, so any non-ASCII characters in the text are encoded
            // as UTF-8 bytes.
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"

            val bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height, hintMap)
            // The size is taken from the encoded matrix rather than from the request, so the pixel
            // array and bitmap always match the matrix.
            val width = bitMatrix.width
            val height = bitMatrix.height
            //新建一个数组用于存放二维码的像素数据
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Pixels are stored row by row at index y * width + x, so with a width of 750,
                // pixel (3, 2) lands at 1503.
                val offset = y * width
                for (x in 0 until width) {
                    //遍历二维码的每一个像素点，进行像素数据的填充
                    pixels[offset + x] =
                    if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE

                }
            }
            //根据像素数据创建位图对象，并进行宽高和颜色的初步设置
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because each row of the array is exactly one bitmap row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            // Add center text to the QR code
            return if (!centerText.isNullOrEmpty()) {
                addCenterText(bitmap, centerText)
            } else bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Draws the label, cut to its first four characters, on a mutable copy of the bitmap, so the
     * input bitmap is left unchanged.
     */
    private fun addCenterText(bitmap: Bitmap, centerText: String): Bitmap {
        // Truncation counts chars, so "ABCDEF" becomes "ABCD"; the UTF-8 byte round trip leaves
        // ordinary text as it was.
        val groupUserCount = if (centerText.length > 4) {
            String(centerText.substring(0, 4).toByteArray(), charset("utf-8"))
        } else {
            String(centerText.toByteArray(), charset("utf-8"))
        }

        val image = bitmap.copy(bitmap.config, true)
        val canvas = Canvas(image)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = 45f
        // Centre alignment makes drawText centre the label on x, so the boxes below sit
        // symmetrically around it.
        paint.textAlign = Paint.Align.CENTER

        val bounds = Rect()
        paint.getTextBounds(groupUserCount, 0, groupUserCount.length, bounds)

        val x = image.width / 2
        // y is the text baseline. With a 750 px image and text 32 px tall it is 391, so the text
        // spans roughly 359 to 391, centred on 375.
        val y = (image.height + bounds.height()) / 2


        paint.color = Color.WHITE

        // 设置背景
        val paintBg = Paint(Paint.ANTI_ALIAS_FLAG)
        // The white rectangle extends 15 px past the text and the blue one only 10 px, so a 5 px
        // white frame surrounds the blue background.
        paintBg.color = Color.parseColor("#0097e2")

        //白色矩形方框
        canvas.drawRect(x - bounds.width() / 2 - 15f, y - bounds.height() - 15f, x + bounds.width() / 2 + 15f, y + 15f, paint)
        //蓝色圆角矩形背景
        canvas.drawRoundRect(x - bounds.width() / 2 - 10f, y - bounds.height() - 10f, x + bounds.width() / 2 + 10f, y + 10f, 10f, 10f, paintBg)
        // groupUserCount has at most four characters here, so the text drawn is groupUserCount
        // itself.
        canvas.drawText(
            if (groupUserCount.length <= 4) String(groupUserCount.toByteArray(), charset("utf-8"))
            else (String(groupUserCount.substring(0, 4).toByteArray(), charset("utf-8"))),
            x.toFloat(), y.toFloat(), paint)

        return image
    }

    /**
     * 保存图片
     */
    fun savePicture(image: ImageView) {

        saved = false
        // The snapshot uses the view's current size, so the view must be laid out with a non-zero
        // width and height, or createBitmap throws before the try block.
        val bm = viewToBitmap(image)



        //判断外部存储是否已挂载
        val storage = Environment.getExternalStorageState()
        // Without mounted external storage nothing is written and `saved` stays false.
        if (storage == Environment.MEDIA_MOUNTED) {

            try {
                val resolver = BaseApplication.getContext().contentResolver
                val contentValues = ContentValues()
                // A random UUID file name keeps repeated saves from colliding.
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, UUID.randomUUID().toString() + ".png")
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")

                // insert may return null; the stream is then never opened and `saved` stays false.
                val insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                val insertFile = insert?.let { resolver.openOutputStream(it) }

                // compress returns whether it succeeded, and that becomes `saved`; PNG is
                // lossless, so the quality value 40 has no effect.
                insertFile?.use { fos ->
                    // 写入图片内容
                    saved = bm.compress(Bitmap.CompressFormat.PNG, 40, fos)
                    fos.close()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The snapshot bitmap is recycled after every attempt inside the try, whether it
                // succeeded or failed.
                if (!bm.isRecycled) bm.recycle()
            }

        }
    }

    private fun viewToBitmap(view: View): Bitmap {
        // Translating by the negative scroll offset places the view's visible region at the
        // bitmap's origin.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate((-view.scrollX).toFloat(), (-view.scrollY).toFloat())
        view.draw(canvas)
        return bitmap
    }
}
